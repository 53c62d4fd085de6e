package jisp.base;

/**
 * An object that holds phone numbers (customer, dealer, staff).
 */
public interface IPhoneInfo
{
    public MultiplePhoneInfo getPhoneInfo();

    public void setPhoneInfo(MultiplePhoneInfo phoneInfo);

    public String getDefaultPhoneTypeId();
}
