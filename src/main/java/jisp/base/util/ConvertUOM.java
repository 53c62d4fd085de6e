package jisp.base.util;

/**
 * Converts between the ids and the names of the units of measure that the
 * server gives fixed ids: U00 the base price of a rate group, U07 other
 * charges ('Others', shown as OTH) and U15 the CDs. Any other value is
 * given back as it is, so that an id or a name survives the way back.
 */
public class ConvertUOM
{
    private static final String[][] UOMS = { { "U00", "BASE" }, { "U07", "OTH" }, { "U15", "CD" } };

    /**
     * @return the name of the unit id, or the id itself if it has no fixed name
     */
    public static String getUOMName(String uomID)
    {
        for (int i = 0; i < UOMS.length; i++)
        {
            if (UOMS[i][0].equalsIgnoreCase(uomID))
            {
                return UOMS[i][1];
            }
        }
        return uomID;
    }

    /**
     * @return the id of the unit name, or the name itself if it is no fixed unit's
     */
    public static String getUOMID(String uomName)
    {
        for (int i = 0; i < UOMS.length; i++)
        {
            if (UOMS[i][1].equalsIgnoreCase(uomName))
            {
                return UOMS[i][0];
            }
        }
        return uomName;
    }
}
