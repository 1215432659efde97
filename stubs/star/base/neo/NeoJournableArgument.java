package star.base.neo;

/**
 * Stand-in for the host's NeoJournableArgument: an argument as it is written in a journal line.
 */
public interface NeoJournableArgument
{
    String getJournalText();
}
