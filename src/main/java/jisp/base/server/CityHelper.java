/*
 * Database helper for city records that builds the SQL text for listing, inserting, updating and
 * deleting rows of tblcity and maps result rows back into CityInfo objects. The inherited insert,
 * update, delete and getAllDataCollection appear to call these protected builders. The public
 * create and update entry points first compare the incoming names case-insensitively with the
 * stored ones and throw a ValidationException listing the clashes, so nothing is written when any
 * name clashes. Delete needs no name check and turns the CityInfo objects into their id strings.
 */
package jisp.base.server;

import eleclipse.util.ResultObject;
import eleclipse.util.db.AbstractDataObjectHelper;
import eleclipse.util.db.DBHelper;

import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import jisp.base.CityInfo;
import jisp.base.ValidationException;

/**
 * This class does the work of database related
 * operations in Remote Objects.
 */

public class CityHelper extends JISPTranHelper
{


    /**
     * constructor
     *
     * @param reader
     *
     */
    public CityHelper(IServerContext reader)
    {
        super(reader);
    }

    /**
     * createCityInfo
     *
     * @param Collection collection
     * @return ResultObject
     * @throws ValidationException
     */
    public ResultObject createCityInfo(Collection collection) throws ValidationException
    {

        ResultObject result = null;
        Vector messages = null;
        // A null collection skips validation and insertion and gives a result with code -1 that
        // carries the null back.
        if (collection != null)
        {
            String existingCities = (String) getExistingCities(collection);
            // A non-empty message means at least one new name clashes, so the whole batch is
            // rejected before any insert runs.
            if (existingCities != null && !existingCities.equalsIgnoreCase(""))
            {
                throw new ValidationException(existingCities);
            } else
            {
                result = insert(collection);
            }

        } else

        {
            result = new ResultObject(-1, collection);
        }
        return result;
    }


    /**
     * deleteCityInfo
     *
     * @param Collection collection
     * @return ResultObject
     * @throws ValidationException
     */
    public ResultObject deleteCityInfo(Collection collection) throws ValidationException
    {
        ResultObject result = null;
        // Stays -1 when the collection is null, so the caller gets a -1 result without any delete
        // being issued.
        int delflag = -1;
        if (collection != null)
        {
            Iterator iter = collection.iterator();
            CityInfo city = null;
            Collection keys = new Vector();
            while (iter.hasNext())
            {
                city = (CityInfo) iter.next();
                // Only the ids go to the inherited delete, as strings; other CityInfo fields are
                // ignored.
                keys.add(String.valueOf(city.getCityId()));
            }
            delflag = delete(keys);
        }

        result = new ResultObject(delflag, collection);
        return result;
    }

    /**
     * getAllCities
     *
     * @return Collection
     */
    public Collection getAllCities()
    {
        return this.getAllDataCollection();
    }

    /**
     * getBaseSelectCondition
     *
     * @return String
     */
    protected String getBaseSelectCondition()
    {
        // Every select built from this condition excludes the row whose cityid equals the literal
        // X0000, so that row never appears in getAllCities or in the duplicate check.
        StringBuffer sql = new StringBuffer(" from tblcity where cityid!=");
        sql.append(str("X0000"));
        return sql.toString();
    }

    /**
     * getBaseSelectParams
     *
     * @return String
     */
    protected String getBaseSelectParams()
    {
        // Column order here must match the order makeObject reads values: id first, then name.
        return " tblcity.cityid, tblcity.cityname ";

    }

    /**
     * getDeleteSqls
     *
     * @param Collection dataObjects
     * @return Collection
     */
    protected Collection getDeleteSqls(Collection dataObjects)
    {
        Collection sqls = new Vector();
        // All given keys are joined with or over tblcity.cityid, so a single delete statement
        // removes every selected row.
        String clause = getWithCondition(dataObjects, "or", getFieldAlias());
        sqls.add(new StringBuffer("delete from tblcity where ").append(clause).toString());
        return sqls;
    }

    /**
     * getExistingCities
     *
     * @param Collection newCities
     * @return String
     */
    private String getExistingCities(Collection newCities)
    {
        // Returns an empty string when there are no clashes or newCities is null, and otherwise
        // one line per clashing new city.
        String errorString = "";
        Collection existingCities = new Vector();
        Collection existingCitiesValidation = new Vector();
        Collection existingCityIds = new Vector();
        if (newCities != null)
        {
            existingCities = getAllCities();
            if (existingCities != null)
            {
                Iterator iter = existingCities.iterator();
                while (iter.hasNext())
                {
                    CityInfo existingCity = (CityInfo) iter.next();
                    existingCitiesValidation.add(existingCity.getCityName().toLowerCase().trim());
                    // Ids are stored in a second vector in the same order as the names, so the
                    // loop below can walk both in step.
                    existingCityIds.add(existingCity.getCityId());
                }

            }
            Iterator iterNewCities = newCities.iterator();
            CityInfo cityInfo = null;

            while (iterNewCities.hasNext())
            {
                cityInfo = (CityInfo) iterNewCities.next();
                String newName = cityInfo.getCityName().toLowerCase().trim();
                boolean duplicate = false;
                Iterator iterNames = existingCitiesValidation.iterator();
                Iterator iterIds = existingCityIds.iterator();
                while (iterNames.hasNext())
                {
                    // The id iterator advances once per name, keeping the pair aligned with the
                    // name just read.
                    Object existingId = iterIds.next();
                    // A name match counts as a duplicate unless it is the same city's own row;
                    // e.g. stored (00001, Pune) and new " pune " with id null clashes, while the
                    // same name with id 00001, as in an update, does not.
                    if (iterNames.next().equals(newName)
                            && !(existingId != null && existingId.equals(cityInfo.getCityId())))
                    {
                        duplicate = true;
                    }
                }
                if (duplicate)
                {
                    // The message uses the name as the user typed it, not the lowered and trimmed
                    // form used for comparison.
                    errorString = errorString + " - " + cityInfo.getCityName() + "\n";
                }
            }

        }
        return errorString;
    }

    /**
     * getFieldAlias
     *
     * @return String
     */
    protected String getFieldAlias()
    {
        return "tblcity.cityid";
    }


    /**
     * Method getFirstJoinForBaseSelectSql.
     *
     * @return String
     */
    protected String getFirstJoinForBaseSelectSql()
    {
        // Starts with and because getBaseSelectCondition already opens a where clause.
        return " and ";
    }

    /**
     * getInsertSqls
     *
     * @param Object dataObject
     * @return Collection
     */
    protected Collection getInsertSqls(Object dataObject)
    {
        Collection sqls = new Vector();
        StringBuffer sql = null;
        String newPrimaryKey = null;

        // The key comes from getNextPrimaryKey, so any cityId already set on the CityInfo is
        // ignored on insert.
        newPrimaryKey = getNextPrimaryKey("tblcity", "cityid", "0", 5);
        CityInfo city = (CityInfo) dataObject;

        sql = new StringBuffer("insert into tblcity (  cityid, cityname  )");

        sql.append(" values (");
        sql.append(str(newPrimaryKey));
        sql.append(" , ");

        sql.append(str(city.getCityName()));

        sql.append(" )");
        sqls.add(sql.toString());
        return sqls;
    }


    /**
     * getKey
     *
     * @param Object dataObject
     * @return Object
     */
    protected Object getKey(Object dataObject)
    {
        return ((CityInfo) dataObject).getCityId();
    }

    /**
     * Null means city queries get no location-based restriction.
     */
    protected String getLocationFilter()
    {

        return null;
    }

    /**
     * getNewObject
     *
     * @return Object
     */
    protected Object getNewObject()
    {
        return new CityInfo();
    }

    /**
     * getUpdateSqls
     *
     * @param Object dataObject
     * @return Collection
     */
    protected Collection getUpdateSqls(Object dataObject)
    {
        CityInfo city = (CityInfo) dataObject;

        StringBuffer sql = new StringBuffer("update  tblcity  set ");

        // Only the name is changed; the row is located by its cityid, which itself cannot be
        // changed this way.
        sql.append("    cityname = ").append(str(city.getCityName()));

        String where = " where (";
        where += "  cityid = " + str(city.getCityId()) + ") ";

        sql.append(where);
        Collection col = new Vector();
        col.add(sql.toString());
        return col;
    }


    /**
     * makeObject
     *
     * @param Object dataObject
     * @param Iterator iterator
     * @return Object
     */
    protected Object makeObject(Object dataObject, Iterator iterator)
    {
        CityInfo city = (CityInfo) dataObject;


        String string = null;

        // Consumes exactly two values in select-list order; changing getBaseSelectParams without
        // changing this breaks the mapping.
        city.setCityId((String) iterator.next());
        city.setCityName((String) iterator.next());


        return city;
    }

    /**
     * updateCityInfo
     *
     * @param Collection collection
     * @return ResultObject
     * @throws ValidationException
     */
    public ResultObject updateCityInfo(Collection collection) throws ValidationException
    {
        // Unlike createCityInfo there is no null check here; getExistingCities returns an empty
        // string for null, so the call goes straight to update.
        String existingCities = (String) getExistingCities(collection);
        ResultObject result = null;
        if (existingCities != null && !existingCities.equalsIgnoreCase(""))
        {
            throw new ValidationException(existingCities);
        } else
        {
            result = update(collection);
        }

        return result;


    }


}
