package com.teamdev.jxbrowser.js;

/**
 * Stand-in for the embedded browser's console message.
 */
public class ConsoleMessage
{
    private final ConsoleMessageLevel _level;
    private final String _message;

    public ConsoleMessage(ConsoleMessageLevel level, String message)
    {
        _level = level;
        _message = message;
    }

    public ConsoleMessageLevel level()
    {
        return _level;
    }

    public String message()
    {
        return _message;
    }
}
