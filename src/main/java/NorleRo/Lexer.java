/*
 * Turns a query string into Tokens in two steps. It first rewrites selected keywords to uppercase
 * whatever their case, then builds one regex from the TokenType patterns as named alternatives.
 * Each match is collected in input order, and whitespace and comments are dropped.
 */
package NorleRo;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Lexer
{

    /******************************************************************************************/
    /**************************************** Methods *****************************************/
    /******************************************************************************************/
    public static ArrayList<Token> tokenize(String _input)
    {
    //Init
        ArrayList<Token> tokens = new ArrayList<Token>();
        StringBuffer sBuffer = new StringBuffer();

        // Each rewrite is anchored with \b on both sides, so only whole words change: "defineasc"
        // becomes "DEFINEASC", while the "define" inside it and the "as" inside "has" are left
        // alone.
        _input = _input.trim().replaceAll("\\b([dD][iI][sS][tT][iI][nN][cC][tT])\\b","DISTINCT");
        _input = _input.trim().replaceAll("\\b([dD][eE][fF][iI][nN][eE][dD][eE][sS][cC])\\b","DEFINEDESC");
        _input = _input.trim().replaceAll("\\b([dD][eE][fF][iI][nN][eE][aA][sS][cC])\\b","DEFINEASC");
        _input = _input.trim().replaceAll("\\b([dD][eE][fF][iI][nN][eE][qQ][rR][dD][eE][sS][cC])\\b","DEFINEQRDESC");
        _input = _input.trim().replaceAll("\\b([dD][eE][fF][iI][nN][eE][qQ][rR][aA][sS][cC])\\b","DEFINEQRASC");
        _input = _input.trim().replaceAll("\\b([dD][eE][fF][iI][nN][eE][qQ][aA][dD][eE][sS][cC])\\b","DEFINEQADESC");
        _input = _input.trim().replaceAll("\\b([dD][eE][fF][iI][nN][eE][qQ][aA][aA][sS][cC])\\b","DEFINEQAASC");
        _input = _input.trim().replaceAll("\\b([dD][eE][fF][iI][nN][eE])\\b","DEFINE");

        _input = _input.trim().replaceAll("\\b([aA][sS])\\b","AS");
        _input = _input.trim().replaceAll("\\b([iI][nN])\\b","IN");
        _input = _input.trim().replaceAll("\\b([iI][sS])\\b","IS");
        
        _input = _input.trim().replaceAll("\\b([wW][hH][eE][rR][eE])\\b","WHERE");
        
        _input = _input.trim().replaceAll("\\b([mM][aA][tT][cC][hH])\\b","MATCH");
        _input = _input.trim().replaceAll("\\b([hH][aA][vV][iI][nN][gG])\\b","HAVING");

    // Auto Generate string for Pattern (keywords as whole words only)
        for(TokenType tType : TokenType.values()) { sBuffer.append(String.format(tType.pattern != null && tType.pattern.matches("[a-zA-Z]+") ? "|(?<%s>\\b%s\\b)" : "|(?<%s>%s)", tType.name(), tType.pattern)); }

    //Tokenize.
        Pattern tPatterns = Pattern.compile(sBuffer.substring(1));
        // The alternatives are joined in enum declaration order after substring(1) drops the
        // leading '|', so at any position the first type whose pattern fits wins. Purely
        // alphabetic patterns get \b, so "WITH" alone is a keyword but "WITHIN" falls through to
        // ID.
        Matcher matcher = tPatterns.matcher(_input);

        // find skips characters that no alternative matches.
        while(matcher.find())
        {
            for(TokenType tType : TokenType.values())
            {
                // A match fills exactly one named group, so each find adds at most one Token; e.g.
                // "p.year" gives ID "p", oDOT "." and ID "year".
                if((matcher.group(tType.name()) != null) && (tType != TokenType.WHITESPACE) && (tType != TokenType.COMMENTS) && (tType != TokenType.COMMENTSLN) )
                {
                    tokens.add(new Token(tType, matcher.group(tType.name())));
                }
            }
        }

        return tokens;
    }
}
