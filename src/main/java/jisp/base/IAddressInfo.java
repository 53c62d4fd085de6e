package jisp.base;

/**
 * An object that holds addresses (customer, dealer, staff).
 */
public interface IAddressInfo
{
    public MultipleAddressInfo getAddressInfo();

    public void setAddressInfo(MultipleAddressInfo addressInfo);

    public String getDefaultAddressTypeId();
}
