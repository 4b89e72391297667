package app.core;

/** Makes the initials shown in place of a missing picture. */
public final class InitialsGenerator {

    private static final InitialsGenerator INSTANCE = new InitialsGenerator();

    private InitialsGenerator() {
    }

    public static InitialsGenerator getInstance() {
        return INSTANCE;
    }

    /** The first letter of the first word and of the last word, upper-cased ("Asha Rani Das" gives "AD"). */
    public String getInitials(String name) {
        StringBuilder letters = new StringBuilder();
        for (String word : name.trim().split("\\s+")) {
            for (int i = 0; i < word.length(); i++) {
                if (Character.isLetter(word.charAt(i))) {
                    letters.append(Character.toUpperCase(word.charAt(i)));
                    break;
                }
            }
        }
        if (letters.length() > 2) {
            letters.delete(1, letters.length() - 1);
        }
        return letters.toString();
    }
}
