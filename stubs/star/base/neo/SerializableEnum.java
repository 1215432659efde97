package star.base.neo;

import java.util.Arrays;

/**
 * Stand-in for the host's SerializableEnum: an enum stored by its int value.
 */
public interface SerializableEnum
{
    int getValue();

    class Utils
    {
        /**
         * @return the element of the enum with the given value, or null when there is none
         */
        public static <E extends Enum<E> & SerializableEnum> E getElement(Class<E> type, int value)
        {
            return Arrays.stream(type.getEnumConstants()).filter(e -> e.getValue() == value).findFirst().orElse(null);
        }
    }
}
