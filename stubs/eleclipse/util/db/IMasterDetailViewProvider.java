// Working replacement of the maker's library (eleclipse.util.db), written from its callers in this project.
package eleclipse.util.db;

/**
 * A detail helper that gives its part of its master's view select:
 * columns, tables and join condition.
 */
public interface IMasterDetailViewProvider
{
    public String getViewDetailBaseSelectParams();

    public String getViewDetailTableNames();

    public String getViewDetailBaseSelectCondition();
}
