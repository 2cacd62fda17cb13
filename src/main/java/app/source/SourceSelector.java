/*
 * Picks a pair of FAQ repositories by mode, builds them lazily once a chat instance exists, and
 * gates reads behind a per-mode SDK config flag. Reader methods go through isEnabled(), which
 * retries initSources() while ready is false, and return null when the flag is off or the stores
 * cannot be built. The ready field is the shared state: once initSources() succeeds it stays true
 * and no store is rebuilt. Imports through submitArray skip the flag check but still need built
 * stores.
 */
package app.source;

import core.ChatHolder;
import app.chat6.SdkConfig;
import app.event.FaqStore;
import app.faq3.CategoryRepository;
import app.faq3.FaqRepository;
import app.model.ItemDetail;

import java.util.List;

import org.json.JSONArray;

public class SourceSelector {

    /**
     * Selects both the config flag and the store classes; any value other than 0 or 1 takes the
     * default branches.
     */
    public final int mode;
    /**
     * True once initSources() has succeeded; while false, every gated call tries initialization
     * again.
     */
    public boolean ready;
    public FaqRepository primary;
    public CategoryRepository secondary;

    /**
     * Each branch runs the same initSources(), so ready starts true only if a chat instance
     * already exists and building the stores does not throw.
     */
    public SourceSelector(int mode) {
        this.mode = mode;
        switch (mode) {
            case 1:
                ready = initSources();
                break;
            case 2:
                ready = initSources();
                break;
            default:
                ready = initSources();
                break;
        }
    }

    /**
     * Returns false whenever the mode's flag is off, without touching the stores; with the flag on
     * it retries initSources() until it succeeds. Mode 0 reads voiceEnabled, mode 1 loggingEnabled
     * and any other mode uploadEnabled.
     */
    public final boolean isEnabled() {
        switch (mode) {
            case 0:
                if (SdkConfig.Holder.INSTANCE.voiceEnabled) {
                    if (!ready) ready = initSources();
                    return ready;
                }
                return false;
            case 1:
                if (SdkConfig.Holder.INSTANCE.loggingEnabled) {
                    if (!ready) ready = initSources();
                    return ready;
                }
                return false;
            default:
                if (SdkConfig.Holder.INSTANCE.uploadEnabled) {
                    if (!ready) ready = initSources();
                    return ready;
                }
                return false;
        }
    }

    /**
     * Reads categories from the secondary store; null means disabled or not initialized, not an
     * empty result.
     */
    public List listAll() {
        switch (mode) {
            case 0:
                return isEnabled() ? secondary.findAllCategories() : null;
            default:
                return isEnabled() ? secondary.findAllCategories() : null;
        }
    }

    /**
     * Looks the id up in the primary store; returns null when the source is disabled.
     */
    public ItemDetail findItem(String id) {
        switch (mode) {
            case 0:
                return isEnabled() ? primary.findFaq(id) : null;
            default:
                return isEnabled() ? primary.findFaq(id) : null;
        }
    }

    /**
     * Passes the keyword to the primary store's findSectionsByParent; returns null when disabled.
     */
    public List searchList(String keyword) {
        switch (mode) {
            case 0:
                return isEnabled() ? primary.findSectionsByParent(keyword) : null;
            case 1:
                return isEnabled() ? primary.findSectionsByParent(keyword) : null;
            default:
                return isEnabled() ? primary.findSectionsByParent(keyword) : null;
        }
    }

    // Creates the stores for the current mode; fails when no chat instance is available yet.
    public final boolean initSources() {
        // Stays true unless no chat instance is available or building a store throws; a store
        // assigned before such an exception stays assigned.
        boolean result = true;
        switch (mode) {
            case 0:
                try {
                    // Stores are built only once ChatHolder.get() is non-null; otherwise false
                    // lets a later call retry.
                    if (ChatHolder.get() != null) {
                        // Mode 0 takes primary from faq.FaqStore and secondary from
                        // app.faq2.FaqStore; mode 1 swaps the two classes.
                        primary = new faq.FaqStore(0x0F);
                        secondary = new app.faq2.FaqStore(0x1A);
                    } else {
                        result = false;
                    }
                } catch (Exception e) {
                    result = false;
                    e.printStackTrace();
                }
                break;
            case 1:
                try {
                    if (ChatHolder.get() != null) {
                        primary = new app.faq2.FaqStore(0x19);
                        secondary = new faq.FaqStore(0x10);
                    } else {
                        result = false;
                    }
                } catch (Exception e) {
                    result = false;
                    e.printStackTrace();
                }
                break;
            default:
                try {
                    if (ChatHolder.get() != null) {
                        // The default mode uses the imported app.event FaqStore for primary.
                        primary = new FaqStore(0x0F);
                        secondary = new app.faq2.FaqStore(0x1B);
                    } else {
                        result = false;
                    }
                } catch (Exception e) {
                    result = false;
                    e.printStackTrace();
                }
                break;
        }
        return result;
    }

    /**
     * Unlike the reader methods, this skips isEnabled(), so the config flag is not checked. While
     * the stores are not built it retries initSources() and returns false if that fails.
     */
    public boolean submitArray(JSONArray list) {
        if (!ready) ready = initSources();
        if (!ready) return false;
        // Every mode imports into the secondary store the same way, so the mode only matters
        // through the class initSources() assigned.
        switch (mode) {
            case 0:
                return secondary.importCategories(list);
            case 1:
                return secondary.importCategories(list);
            default:
                return secondary.importCategories(list);
        }
    }

    /**
     * Not switched on mode; like the other readers it returns null when isEnabled() is false.
     */
    public List<ItemDetail> loadItems(String categoryId) {
        return isEnabled() ? primary.findSubSections(categoryId) : null;
    }
}
