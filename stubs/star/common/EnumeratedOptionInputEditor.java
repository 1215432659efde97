package star.common;

import java.beans.PropertyEditorSupport;
import java.util.Arrays;

/**
 * Stand-in for the host's property editor of an EnumeratedOptionInput: the constants of its enum
 * as tags, and a new input for the chosen one. PropertyEditorManager finds it by its name.
 */
public class EnumeratedOptionInputEditor extends PropertyEditorSupport
{
    private Enum<?> selected()
    {
        return ((EnumeratedOptionInput) getValue()).getSelected();
    }

    @Override
    public String[] getTags()
    {
        return Arrays.stream(selected().getDeclaringClass().getEnumConstants()).map(Enum::name).toArray(String[]::new);
    }

    @Override
    public String getAsText()
    {
        return selected().name();
    }

    @Override
    public void setAsText(String text)
    {
        setValue(new EnumeratedOptionInput(Enum.valueOf(selected().getDeclaringClass(), text)));
    }
}
