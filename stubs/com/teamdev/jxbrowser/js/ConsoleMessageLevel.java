package com.teamdev.jxbrowser.js;

/**
 * Stand-in for the embedded browser's console levels: console.log gives LOG.
 */
public enum ConsoleMessageLevel
{
    LOG
}
