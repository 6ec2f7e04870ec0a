package unnamed;

/**
 * One turn of the voice chat: what was said, its translation, and whether the right-hand speaker
 * said it.
 */
public final class ChatMessage {
    public final String inputText;
    public final String outputText;
    public final boolean isRight;

    public ChatMessage(String inputText, String outputText, boolean isRight) {
        this.inputText = inputText;
        this.outputText = outputText;
        this.isRight = isRight;
    }
}
