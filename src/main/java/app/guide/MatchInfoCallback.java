/*
 * Reports a selected non-null match info with its position and who value.
 */
package app.guide;

import com.galnovo.main.bean.MatchV3MatchInfo;

import org.jetbrains.annotations.NotNull;

public interface MatchInfoCallback {

    void onMatchSelected(@NotNull MatchV3MatchInfo info, int position, int who);

}
