/*
 * Reports a parse error from a numeric code. The constructor passes the tree to
 * Syntaxer.addErrorToken, maps the code to a message, and rebuilds the query from the static token
 * list. It then marks the character at charCounter with a caret on standard error. When that
 * position lies inside the rebuilt text, it also stores an HTML-highlighted copy in errorValue.
 * The tokens, position and HTML text are class-wide, so init binds them before parsing and
 * getErrorValue returns what the latest exception left.
 */
package TaltaRen;

import NorleRo.Token;

import java.util.ArrayList;

public class SyntaxException extends Exception
{
    private static final long serialVersionUID = 1L;
    /*
     * 
     * 
     * MESSAGES
     * 
     * 
     */

    /* INDIVIDUAL TOKEN */
    public static ArrayList<Token> tokens ;
    /**
     * Used as an offset into the space-joined token text built below, where the caret and
     * highlight are placed; init resets it to 0.
     */
    public static int charCounter = 0 ;
    private static String errorValue;
    private String cBlock = "Cypher Block";
    private String qDef = "'DEFINE'";
    private String qDefAsc = "'DEFINEASC'";
    private String qDefDes = "'DEFINEDESC'";
    private String qIs = "'IS'";
    private String qIn = "'IN'";
    private String qSt = "'ST'";
    private String qLen = "'Length'";
    private String qDLBra = "'[['";
    private String qDRBra = "']]'";
    private String mWasExpected = "was expected.";
    private String mExp = "A Fuzzy Regular Expression " + mWasExpected;
    private String mId = "An Identifier " + mWasExpected + " Regular Expression Syntax : [a-zA-Z]+";
    private String mNum = "An Number " + mWasExpected + " Regular Expression Syntax : [0-9]+";
    private String mCom = "\',\' "+ mWasExpected;
    private String mLBra = "\'(\' "+ mWasExpected ;
    private String mRBra = "\')\' "+ mWasExpected ;
    private String mDef = qDef  + " " + mWasExpected;
    private String mAs = "\'AS\' "+ mWasExpected ;
    private String mDAOD = qDefAsc + " or " + qDefDes + " " + mWasExpected;
    private String mIs = qIs + " "+ mWasExpected;
    private String mDLBra = qDLBra+ " " + mWasExpected;
    private String mDRBra = qDRBra+" " + mWasExpected;

    public SyntaxException(int i, TokenTree tree) 
    {
    	// Every message starts with the code, e.g. "[Error 113] 'AS' was expected."
    	String errorInfo = "[Error " + i + "] ";
    	String charInfo = "@Char n°";
    	String queryInfo = "In query : ";
    	String arrowInfo = "           ";
        Syntaxer.addErrorToken(tree);
    	
        switch (i) 
        { 
        
            /*
             * 
             * 0 : empty query
             * 
             */
            case 0:
                errorInfo += "Query is Empty.";
            break;  
            /*
             * 
             * RELATIONSHIP
             * 
             */
             case 101: // IN or FUZZY
                errorInfo+=qIn+", " + qDef + ", "+ qDefAsc + " or " + qDefDes + " "  +mWasExpected;
                break;
            case 102:

                errorInfo+=cBlock + " " + qIs + ", "+ cBlock + " " + qDLBra + " or " + cBlock + " " +mWasExpected;
                break;
            case 111 :
                errorInfo+=mDef;
            break;
            case 112 :
                // Several codes share one text: 112, 132, 205 and 302 all report a missing
                // identifier, so only the number tells which grammar step failed.
                errorInfo+=mId;
            break;
            case 113 :
                errorInfo+=mAs;
            break;
            case 114 :
                errorInfo+=mLBra;
            break;
            case 115 :
                errorInfo+=mNum;
            break;
            case 116 :
                errorInfo+=mCom;
            break;
            case 117 :
                errorInfo+=mNum;
            break;
            case 118 :
                errorInfo+=mCom;
            break;
            case 119 :
                errorInfo+=mNum;
            break;
            case 120 :
                errorInfo+=mCom;
            break;
            case 121 :
                errorInfo+=mNum;
            break;
            case 122 :
                errorInfo+=mRBra;
            break;
            case 131 :
                errorInfo+=mDAOD;
            break;
            case 132 :
                errorInfo+=mId;
            break;
            case 133 :
                errorInfo+=mAs;
            break;
            case 134 :
                errorInfo+=mLBra;
            break;
            case 135 :
                errorInfo+=mNum;
            break;
            case 136 :
                errorInfo+=mCom;
            break;
            case 137 :
                errorInfo+=mNum;
            break;
            case 138 :
                errorInfo+=mRBra;
            break;
            /*
             * 
             * CONDITIONS
             * 
             */
            case 201 :
                errorInfo+=mDLBra;
            break;
            case 202 :
                errorInfo+=mExp;
            break;
            case 203 :
                errorInfo+=qLen+" or "+qSt+" " + mWasExpected;
            break;
            case 204 :
                errorInfo+=mIs;
            break;
            case 205 :
                errorInfo+=mId;
            break;
            case 206 :
                errorInfo+=mDRBra;
            break;
            case 207 :
                errorInfo+=cBlock+" "+qIs+", "+cBlock+" "+qDLBra+" or "+cBlock+" "+mWasExpected;
            break;
            case 210 :
                // Codes 210 to 222 add only their own number, giving e.g. "[Error 215] 215".
                errorInfo+="210";
            break;
            case 211 :
                errorInfo+="211";
            break;
            case 212 :
                errorInfo+="212";
            break;
            case 213 :
                errorInfo+="213";
            break;
            case 214 :
                errorInfo+="214";
            break;
            case 215 :
                errorInfo+="215";
            break;
            case 216 :
                errorInfo+="216";
            break;
            case 217 :
                errorInfo+="217";
            break;
            case 218 :
                errorInfo+="218";
            break;
            case 219 :
                errorInfo+="219";
            break;
            case 220 :
                errorInfo+="220";
            break;
            case 221 :
                errorInfo+="221";
            break;
            case 222 :
                errorInfo+="222";
            break;
            case 301 :
                errorInfo+=mIs;
            break;
            case 302 :
                errorInfo+=mId;
            break;
            case 303 :
                errorInfo+=cBlock+" "+qIs+" or "+cBlock+" "+mWasExpected;
            break;
            /*
             * 
             * UNKNOWN ERROR
             * 
             */
            default:    
                // Any code without a case, including numbers between the listed ones, gets this
                // generic text.
                errorInfo+="Unknown Syntax Error.";
        }
        /*
         * 
         * ERROR DISPLAY
         * 
         */
        if( tokens != null )
        {
            // The query line is the 11-character prefix "In query : " followed by each token's
            // data and one space; when tokens is null, only the prefix is shown.
            for(Token token : tokens)
            {
                queryInfo+=token.getData()+ " ";
            }
        }
    	
        charInfo+=charCounter;
        // The padding matches the prefix width plus charCounter, so with charCounter 3 and "In
        // query : MATCH" the caret lands at index 14, under "C".
        for(int j = 0 ; j < charCounter ; j++)
        {
        	arrowInfo+=" ";			
        }
        arrowInfo+="^";
        /*
         * 
         * ERROR DISPLAY IN HTML
         * 
         */
        if(queryInfo.length() > 12 + charCounter )
        {
            // The length guard keeps every substring below in range, since the highlighted index
            // is charCounter + 11; when it fails, errorValue is not changed.
            errorValue = "<b style=\"color:red\";>";
            errorValue+=errorInfo;
            errorValue+="<br>";
            errorValue+=charInfo;
            errorValue+="<br>";
            // "In query :" is bold and the text from index 10 up to the error is italic. The
            // single character at charCounter + 11 gets the colored background and the rest stays
            // italic; e.g. charCounter 0 with "In query : MATCH " highlights "M".
            errorValue+=escapeHtml(queryInfo.substring(0,10))+"</b><i>";
            errorValue+=escapeHtml(queryInfo.substring(10,charCounter+11));
            errorValue+="<b style=\"background-color: #F7950C;color:white;\">"+escapeHtml(queryInfo.substring(charCounter+11,charCounter+12))+"</b>";
            errorValue+=escapeHtml(queryInfo.substring(charCounter+12,queryInfo.length()))+"</i><br>";
        }
        // The plain message, position, query and caret line always go to standard error, whether
        // or not the HTML copy was built.
        System.err.println(errorInfo + "\n" + charInfo + "\n" + queryInfo + "\n" + arrowInfo );
    }

    /* Query text is user input: escape it before embedding in HTML */
    private static String escapeHtml(String s)
    {
        // "&" is replaced first, so the ampersands of entities added by the later replacements are
        // not escaped again.
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /**
     * Binds the tokens used for the query line and clears the position and HTML text left by an
     * earlier error.
     */
    public static void init(ArrayList<Token> _tokens)
    {
        charCounter = 0 ;
        tokens = _tokens;
        errorValue = "";
    }

    /**
     * Returns the HTML form from the most recent exception that built one, or the value init set.
     */
    public static String getErrorValue(){return errorValue;}


}
