package jisp.base.server;

/**
 * Splits a text into its tokens. MasterDataTypeHelper declares one while it
 * builds its update statements; it calls no member of it.
 */
public class Tokenizer
{
}
