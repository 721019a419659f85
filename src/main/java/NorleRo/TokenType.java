/*
 * Lists every token kind. Constants with a regex pattern are matched by Lexer, and those with a
 * null pattern only label nodes of the syntax tree. Lexer tries patterns in declaration order, so
 * keywords must stay above ID and multi-character symbols above UNKNOWN, or the more general
 * pattern would claim them first.
 */
package NorleRo;

public enum TokenType
{
	/* *************** Useless token : here to be ignored and not sent to upper module *************/
	COMMENTSLN   ("//.*\n")							                ,
	/**
	 * Without MULTILINE, $ matches only at the end of input, so this covers a trailing comment
	 * that has no newline; COMMENTSLN takes a comment up to and including its line break.
	 */
	COMMENTS     ("//.*$")							                ,
	WHITESPACE   ("[ \t\f\r\n]+")					            	,
	
    /* *************** Tokens ****************************************************************/
	// Fuzzy Cypher
	MATCH		("MATCH")					            ,
	WHERE		("WHERE")						    ,
	WITH	("WITH")							    ,
	REDUCE	("REDUCE")							    ,
	RETURN	("RETURN")					        	,
	OPTIONAL("OPTIONAL")						    ,
	DELETE	("DELETE")							    ,
	DISTINCT("DISTINCT")					        ,
	/* Mot clefs pour la logique Floue */
	kwDEFINEQRASC	("DEFINEQRASC")					,
	kwDEFINEQRDESC	("DEFINEQRDESC")				,
	kwDEFINEQAASC	("DEFINEQAASC")					,
	kwDEFINEQADESC	("DEFINEQADESC")				,
	kwDEFINEASC	("DEFINEASC")						,
	kwDEFINEDESC("DEFINEDESC")						,
	kwDEFINE	("DEFINE")			            	,
	
	kwAS		("AS")								,
	kwIN		("IN")								,
	kwIS		("IS")								,
	/**
	 * These patterns are case-sensitive and Lexer folds no case for Length or ST, so only these
	 * exact spellings become keywords.
	 */
	kwLENGTH	("Length")							,
	kwST		("ST")								,
	
	/* *************** Parenthese, Bracket, Comma ************************************************/
	pLBRACKET   ("\\(")                             ,
	pRBRACKET   ("\\)")                             ,
	pCOMMA      (",")								,
	/**
	 * "[[" and "]]" sit above UNKNOWN so each lexes as one token; a single "[" has no type of its
	 * own and becomes UNKNOWN.
	 */
	pDLBRACKET	("\\[\\[")							,
	pDRBRACKET	("\\]\\]")							,
	
	/* *************** Operators *****************************************************************/
	oVERTICAL   ("\\|")                             ,
	oSTAR       ("\\*")                             ,
	oPLUS       ("\\+")                             ,
	oUNION      ("\u222A")                          ,
	oDOT        ("\\.")                             ,
	
	/* *************** Litterals *****************************************************************/
	ID				("[a-zA-Z]+")						,
	/**
	 * The fraction is optional, so "2013" and "0.5" are each a single NUMBER.
	 */
	NUMBER			("[0-9]+(\\.[0-9]+)?")					,
	
	/* *************** Dictionary symbols ********************************************************/
	UNKNOWN         ("[\\p{ASCII}]")                ,
	
	/* *************** Nodes : only for the syntaxical tree **************************************/
    FuzzyDefineBlock , 
	FuzzyRelationshipBlock,
    FuzzyConditionsBlock , 
	CypherBlock , 
    FuzzyRegularExpressionBlock , DefineBlock , DefineAscOrDescBlock , QueryBlock , RelationshipBlock , ConditionBlock,
    /* *************** Errors and Exceptions *****************************************************/
    ErrorToken , 
    Expression                      ,
	Group						    ,
 	GroupOrId          	,
    StarOrPlusExpression          ;

    

	/********************************** TokenType Initialization *********************************/

	public final String pattern ;
    TokenType (String _pattern) { this.pattern = _pattern; }
	TokenType () { this.pattern = null; }
}
