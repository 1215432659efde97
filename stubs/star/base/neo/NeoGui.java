package star.base.neo;

import java.awt.Component;

import javax.swing.JOptionPane;

/**
 * Stand-in for the host's NeoGui: its dialogs and display names.
 */
public class NeoGui
{
    public static boolean showYesNoDialog(String title, String message, Component parent)
    {
        return JOptionPane.showConfirmDialog(parent, message, title, JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION;
    }

    public static String getQualifiedDisplayName(String rootName, String name)
    {
        return name + " (" + rootName + ")";
    }
}
