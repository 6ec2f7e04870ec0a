package unnamed;

/**
 * Receives the language picked in a LanguagePicker: its name and its position in the list.
 */
public interface OnLanguageSelectedListener {
    void onClick(String item, int position);
}
