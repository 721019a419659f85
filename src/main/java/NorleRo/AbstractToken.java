/*
 * Base token that carries only a TokenType, and all its string forms print the type name. Token
 * overrides them to include the matched text.
 */
package NorleRo;

public class AbstractToken
{
	public TokenType type;

	/***************** Constructor ****************************************************************/
	public AbstractToken(TokenType _type) { this.type = _type; }

	
	/***************** Getter *********************************************************************/
	/* TYPE */
	public TokenType getTokenType() { return this.type; }

	
	
	/***************** Methods ********************************************************************/
	public String toString() { return ("(" + this.type.name() + ")"); }
	/**
	 * The JSON and raw forms both give the bare constant name, e.g. "MATCH".
	 */
	public String toJsonString() { return this.type.name(); }
	public String toRawString() { return this.type.name(); }
}
