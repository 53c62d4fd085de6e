package jisp.base.server;

import java.util.Iterator;

import jisp.base.ModuleInfo;

/**
 * Reads the modules that can be searched (tblmodule): for each, the table a search
 * starts from and the field that the search selects.
 */
public class ModuleHelper extends JISPTranHelper
{

  public ModuleHelper(IServerContext serverContext)
  {
    super(serverContext);
  }

  protected String getBaseSelectCondition()
  {
    return " from tblmodule";
  }

  protected String getBaseSelectParams()
  {
    return " tblmodule.basefield,tblmodule.basetable,tblmodule.moduleid";
  }

  protected String getFieldAlias()
  {
    return "tblmodule.moduleid";
  }

  protected Object getNewObject()
  {
    return new ModuleInfo();
  }

  protected Object makeObject(Object obj, Iterator iterator)
  {
    ModuleInfo moduleinfo = (ModuleInfo)obj;
    moduleinfo.setBaseField((String)iterator.next());
    moduleinfo.setBaseTable((String)iterator.next());
    moduleinfo.setModuleID((String)iterator.next());

    return moduleinfo;
  }
}
