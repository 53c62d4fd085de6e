// Working replacement of the maker's library (eleclipse.util), written from its callers in this project.
package eleclipse.util;

import java.io.Serializable;

/**
 * The result of an operation: an error code (negative on failure, otherwise e.g.
 * the number of rows written) and the object(s) it concerns.
 */
public class ResultObject implements Serializable
{
    private int m_nErrorCode;
    private Object m_object;

    public ResultObject()
    {
    }

    public ResultObject(int errorCode, Object object)
    {
        m_nErrorCode = errorCode;
        m_object = object;
    }

    public int getErrorCode()
    {
        return m_nErrorCode;
    }

    public void setErrorCode(int errorCode)
    {
        m_nErrorCode = errorCode;
    }

    public Object getObject()
    {
        return m_object;
    }

    public void setObject(Object object)
    {
        m_object = object;
    }

    /**
     * @return true if the error code is negative
     */
    public boolean isError()
    {
        return m_nErrorCode < 0;
    }
}
