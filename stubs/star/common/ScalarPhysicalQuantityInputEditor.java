package star.common;

import java.beans.PropertyEditorSupport;

/**
 * Stand-in for the host's property editor of a ScalarPhysicalQuantityInput: its definition as
 * text, and a new input from the typed text. PropertyEditorManager finds it by its name.
 */
public class ScalarPhysicalQuantityInputEditor extends PropertyEditorSupport
{
    @Override
    public String getAsText()
    {
        return ((ScalarPhysicalQuantityInput) getValue()).getDefinition();
    }

    @Override
    public void setAsText(String text)
    {
        setValue(new ScalarPhysicalQuantityInput(text));
    }
}
