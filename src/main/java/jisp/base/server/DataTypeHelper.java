/*
 * Maps data type rows, each an id and a name, to DataTypeInfo beans for JISPTranHelper, with the
 * datatypeid column given as the field alias. It supplies no insert or delete statements.
 */
package jisp.base.server;

import java.util.Iterator;

import jisp.base.DataTypeInfo;

/**
 * Reads the data types that search fields have (tbldatatype).
 */
public class DataTypeHelper extends JISPTranHelper
{

  public DataTypeHelper(IServerContext serverContext)
  {
    super(serverContext);
  }

  protected String getBaseSelectCondition()
  {
    return " from tbldatatype";
  }

  protected String getBaseSelectParams()
  {
    return " tbldatatype.datatypeid,tbldatatype.datatypename";
  }

  protected String getFieldAlias()
  {
    return "tbldatatype.datatypeid";
  }

  protected Object getNewObject()
  {
    return new DataTypeInfo();
  }

  protected Object makeObject(Object obj, Iterator iterator)
  {
    DataTypeInfo datatypeinfo = (DataTypeInfo)obj;
    // Takes the id and then the name, matching the column order in getBaseSelectParams.
    datatypeinfo.setDataTypeID((String)iterator.next());
    datatypeinfo.setDataTypeName((String)iterator.next());

    return datatypeinfo;
  }
}
