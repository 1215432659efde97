package star.circuit;

import star.base.neo.ClientServerObjectKey;
import star.base.neo.Localizable;
import star.base.neo.NeoException;
import star.base.neo.SerializableEnum;
import star.common.FlexibleEnumeratedOption;
import star.locale.Localizer;
import star.locale.annotation.StarField;

/**
 * Load model option.
 */
public class LoadOption
    extends FlexibleEnumeratedOption<LoadOption.Type> {

  /**
   * Load Type enumeration.
   */
  public enum Type
      implements Localizable, SerializableEnum {

    @StarField("Current")
    CURRENT(0),
    @StarField("Power")
    POWER(1),
    @StarField("Voltage")
    VOLTAGE(2),
    @StarField("Resistance")
    RESISTANCE(3),
    @StarField("Inductance")
    INDUCTANCE(4),
    @StarField("Capacitance")
    CAPACITANCE(5),
    @StarField("Diode")
    DIODE(6),
    @StarField("Voltage Source")
    VOLTAGESOURCE(7),
    @StarField("Compound")
    COMPOUND(8);

    private final int value;
    private final String presentationName;

    /**
     * Each value is looked up by its constant name when the enum loads, so renaming a constant
     * changes its localized text.
     */
    Type(int value) {
      this.value = value;
      presentationName = Localizer.getField(name());
    }

    @Override
    public int getValue() {
      return value;
    }

    @Override
    public String getPresentationName() {
      return presentationName;
    }
  }

  /*
   * Deprecated integer values of the load types.
   */
  @Deprecated
  public static final int CURRENT = 0;
  /**
   * Kept equal to the matching Type values for older integer callers.
   */
  @Deprecated
  public static final int POWER = 1;
  @Deprecated
  public static final int VOLTAGE = 2;
  @Deprecated
  public static final int RESISTANCE = 3;
  @Deprecated
  public static final int INDUCTANCE = 4;
  @Deprecated
  public static final int CAPACITANCE = 5;

  /**
   * Class constructor.
   *
   * @param key the object key.
   */
  public LoadOption(ClientServerObjectKey key) {
    super(key);
  }

  /**
   * Test if the load option can have initial conditions.
   *
   * @return true, if the load option can have initial conditions.
   */
  public boolean hasInitialConditions() {
    // Only inductance, capacitance and compound loads store state needing initial values.
    return is(Type.INDUCTANCE) || is(Type.CAPACITANCE) || is(Type.COMPOUND);
  }

  /**
   * Test if the load option is a compound.
   *
   * @return true if the load option is a compound.
   */
  public boolean isCompound() {
    return is(Type.COMPOUND);
  }

  /**
   * Test if the load option is the given option.
   *
   * @param selected the option to test.
   * @return true, if the load option is the option.
   */
  private boolean is(Type selected) {
    // Identity comparison suffices for enum constants.
    return (getSelectedElement() == selected);
  }

  /**
   * Set the selected option.
   *
   * @param value the option to select.
   */
  @Override
  public void setSelected(Type value) {
    // Power is rejected unless this option's element list offers it; other types pass straight
    // through.
    if (value == Type.POWER
        && !super.getElements().contains(Type.POWER)) {
      throw new NeoException("Error : " + value + " is not supported load "
          + "type");
    }
    super.setSelected(value);
  }
}
