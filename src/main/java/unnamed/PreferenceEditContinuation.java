/*
 * Suspend block for a DataStore edit that writes or removes one preference key and then hands the
 * edited preferences to a PreferenceStore. The value, key and store are fixed at construction.
 * create makes a fresh copy bound to a continuation and records the MutablePreferences to edit,
 * and invoke runs that copy's body at once with a Unit argument.
 */
package unnamed;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;

public final class PreferenceEditContinuation extends SuspendBlock implements SuspendFunction2 {
    public final Preferences.Key all_articles_in_section;
    public final Object all_articles_in_section_duplicate;
    /**
     * Set only by create; invokeSuspend casts it to MutablePreferences, so the body needs an
     * instance made by create.
     */
    public Object preferences;
    public final PreferenceStore store;

    public PreferenceEditContinuation(Object obj, Preferences.Key key, PreferenceStore store, ContinuationRef continuation) {
        // Arity 2 matches the two-argument invoke.
        super(2, continuation);
        this.all_articles_in_section_duplicate = obj;
        this.all_articles_in_section = key;
        this.store = store;
    }

    @Override
    public final ContinuationRef create(Object obj, ContinuationRef continuation) {
        Preferences.Key key = this.all_articles_in_section;
        PreferenceEditContinuation preferenceEditContinuation = new PreferenceEditContinuation(this.all_articles_in_section_duplicate, key, this.store, continuation);
        preferenceEditContinuation.preferences = obj;
        return preferenceEditContinuation;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        UnitValue unit = UnitValue.INSTANCE;
        PreferenceEditContinuation preferenceEditContinuation = (PreferenceEditContinuation) create((MutablePreferences) obj, (ContinuationRef) obj2);
        preferenceEditContinuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The resumed result is checked before any edit is made.
        ResultChecks.checkResult(obj);
        MutablePreferences mutablePreferences = (MutablePreferences) this.preferences;
        Preferences.Key key = this.all_articles_in_section;
        Object newValue = this.all_articles_in_section_duplicate;
        // A null value removes the key instead of storing it
        if (newValue != null) {
            mutablePreferences.set(key, newValue);
        } else {
            mutablePreferences.remove(key);
        }
        PreferenceStore.applyUpdate(this.store, mutablePreferences);
        return UnitValue.INSTANCE;
    }
}
