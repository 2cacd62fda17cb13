package util;

import java.util.HashMap;
import java.util.Map;

/** Shared parameters of the support chat's similar-question statistics. */
public final class SimilarMatchStats {
    public static final Map<String, String> params = new HashMap<>();
}
