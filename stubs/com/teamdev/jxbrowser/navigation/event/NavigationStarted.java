package com.teamdev.jxbrowser.navigation.event;

/**
 * Stand-in for the embedded browser's event: a navigation has started.
 */
public class NavigationStarted
{
}
