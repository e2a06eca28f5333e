/*
 * Checks lookups of the TypeOfUP enums by int value and by name, their family predicates, and the
 * value checks of Type. The first test pins known values, where RequestedTypeOfUP 6 gives
 * Undefined and ActivatedTypeOfUP -1 is undefined. The second pins the fallback for unknown
 * values, which is Adapted in each case it tries.
 */
package se.elnolia.cello.upgradepackage.util.enumer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import se.elnolia.cello.su.extsuif.upgradepackage.util.enumer.ActualTypeOfUP;
import se.elnolia.cello.su.extsuif.upgradepackage.util.enumer.Type;

public class EnumLookupTest {

    @Test
    public void lookupsFindTheTypesAndTheirFamilies() {
        // Value 3 is DeltaSelective, which counts as delta and as selective but not as adapted.
        RequestedTypeOfUP theDeltaSelective = RequestedTypeOfUP.getInstance(3);
        assertSame(RequestedTypeOfUP.DeltaSelective, theDeltaSelective);
        assertTrue(theDeltaSelective.isDelta());
        assertTrue(theDeltaSelective.isSelective());
        assertFalse(theDeltaSelective.isAdapted());
        // 6 gives Undefined while 7 gives Adapted, and isValueValid accepts 5 but not 6.
        assertSame(RequestedTypeOfUP.Undefined, RequestedTypeOfUP.getInstance(6));
        assertTrue(RequestedTypeOfUP.isValueValid(5));
        assertFalse(RequestedTypeOfUP.isValueValid(6));

        assertSame(ActivatedTypeOfUP.DeltaHW_Sensitive, ActivatedTypeOfUP.getInstance("DeltaHW_Sensitive"));
        assertTrue(ActivatedTypeOfUP.getInstance(-1).isUndefined());
        // ActivatedTypeOfUP 4 belongs to the HW-sensitive family.
        assertTrue(ActivatedTypeOfUP.getInstance(4).isHW_Sensitive());

        assertTrue(Type.Int.isValid("42"));
        // 2147483648 is Integer.MAX_VALUE plus 1, so the Int check rejects it.
        assertFalse(Type.Int.isValid("2147483648"));
        assertTrue(Type.Float.isValid("1.5"));
        assertTrue(Type.String.isValid("any"));
        // null fails even the String check, which accepts any text.
        assertFalse(Type.String.isValid(null));
    }

    @Test
    public void unknownValuesFallBackToAdapted() {
        assertSame(RequestedTypeOfUP.Adapted, RequestedTypeOfUP.getInstance(7));
        assertSame(ActivatedTypeOfUP.Adapted, ActivatedTypeOfUP.getInstance(9));
        assertSame(ActivatedTypeOfUP.Adapted, ActivatedTypeOfUP.getInstance("NoSuchType"));
        // ActualTypeOfUP is compared with assertEquals, not assertSame.
        assertEquals(ActualTypeOfUP.Adapted, ActualTypeOfUP.getInstance(42));
        assertSame(InstalledTypeOfUP.Adapted, InstalledTypeOfUP.getInstance(99));
    }
}
