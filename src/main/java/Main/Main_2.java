/*
 * Runs one hard-coded fuzzy query through the whole pipeline and prints each stage's result
 * between banner lines. The string is passed through Q1, split into tokens by Lexer, parsed into a
 * TokenTree by Syntaxer, and turned into an output string by Translator_2.
 */
package Main;

import NorleRo.Lexer;
import NorleRo.Token;

import TaltaRen.Syntaxer;
import TaltaRen.TokenTree;

import Tools.Debug;

import Translator.Q1;
import Translator.Translator_2;

import java.io.FileNotFoundException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

/** Main
 * <p>This class contains the main method</p>
 */
public class Main_2
{
	public static void main(String[] args) throws FileNotFoundException, UnsupportedEncodingException
    {
    	Debug.getInstance().lancerDebug();

        // The query mixes upper- and lowercase keywords (DEFINEQRASC, defineasc), which Lexer
        // accepts because it folds the DEFINE family, AS, IN, IS, WHERE, MATCH and HAVING to
        // uppercase before matching.
        String input = "DEFINEQRASC MOST AS (0,1) defineasc high as (0.5,2) defineasc recent as (2013,2016) defineasc strong as (0,1) in "
        		+ "match (p:paper)-[:published]->(j:journal)-[:impactfactor]->(i:impactfactor)," 
        		+ " (j:journal)-[:dom]->(d)," 
        		+ " (x:author)-[[authorof| ST IS strong]]->(p)"
        		+ " where p.year is recent"
        		+ " with x having most(p)"
        		+ " ARE (i.value is high AND d.name='Database')";
 
        ArrayList<Token> tokens = null;
        
        System.out.println("\n***Begin LA***");
        tokens = Lexer.tokenize(new Q1().fudge_transcriptor_module(input));
        for (int i = 0; i < tokens.size(); i++)
		{
			System.out.println(tokens.get(i));
		}
        System.out.println("***End LA***");

        System.out.println("\n***Begin SA***");
        TokenTree ats = Syntaxer.generateATS(tokens);
        System.out.println("tree" + ats.toString(tokens.size()));
        System.out.println("***End SA***");
        
        System.out.println("\n***Begin T***");
        // Only the tree is passed on, and the token list is not used after parsing.
        String output = Translator_2.simpleTranslate(ats);
        System.out.println("***End T***");
       
        System.out.println(output);
    }
}
