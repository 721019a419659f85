/*
 * Concrete token that pairs a TokenType with the exact text that matched it. Lexer creates one per
 * kept match, and SyntaxException reads getData to rebuild the query text.
 */
package NorleRo;

public class Token extends AbstractToken
{
	public String data;

	/***************** Constructor ****************************************************************/
	public Token(TokenType _type, String _data)
	{
		/* TYPE */
		super(_type);
		
		/* DATA */
		this.data = _data;
	}

	/***************** Methods ********************************************************************/
	public String toString() { return ("(" + this.type.name() + " : \"" + this.data + "\")"); }
	public String toJsonString() 
	{
		// Only identifiers and numbers keep their type as a prefix, e.g. "NUMBER : 0.5", while
		// keywords and symbols print just their text.
		switch(this.getTokenType()) 
		{
			case ID:
			case NUMBER:
				return (this.type.name() + " : " + this.data);
	
			default:
				return(this.data);
		}
	}
	public String toRawString() { return(this.data); }

	/***************** Getter *********************************************************************/
	/* DATA */
	public String getData() { return this.data; }
	
	public boolean isNode(TokenType tokenType) {
		return this.getTokenType().equals(tokenType);
	}
}
