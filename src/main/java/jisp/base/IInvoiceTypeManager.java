package jisp.base;

/**
 * Remote master of the invoice types.
 */
public interface IInvoiceTypeManager extends IMasterManager
{
}
