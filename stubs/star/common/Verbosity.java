package star.common;

import star.base.neo.Localizable;
import star.base.neo.SerializableEnum;
import star.locale.Localizer;
import star.locale.annotation.StarField;

/**
 * Stand-in for the host's Verbosity: the verbosity levels of a solver, lowest first.
 */
public enum Verbosity implements Localizable, SerializableEnum
{
    @StarField("None")
    NONE(0),
    @StarField("Low")
    LOW(1),
    @StarField("High")
    HIGH(2);

    private final int _value;
    private final String _presentationName;

    Verbosity(int value)
    {
        _value = value;
        _presentationName = Localizer.getField(name());
    }

    @Override
    public int getValue()
    {
        return _value;
    }

    @Override
    public String getPresentationName()
    {
        return _presentationName;
    }
}
