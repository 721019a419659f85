/*
 * Parses a token list into a tree rooted at a QueryBlock node. The define, relationship and
 * condition sections are read by hand-written descent, and the expression inside double brackets
 * is read by a table-driven shift-reduce automaton. All methods share one cursor, the two static
 * fields, which only next() advances, so concurrent calls would interfere with each other. Each
 * section method consumes its tokens, attaches nodes to the tree it was given and then passes
 * control to the next section. A SyntaxException stops parsing where it is thrown, and generateATS
 * still writes the partial tree as JSON and returns it.
 */
package TaltaRen;

import NorleRo.AbstractToken;
import NorleRo.Token;
import NorleRo.TokenType;

import Tools.Debug;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class Syntaxer {

	/**
	 * Null means the input is exhausted, and every check method then reports no match.
	 */
	private static Token currentToken;			// le token courant
	/**
	 * Replaced on each generateATS call and drawn from only by next().
	 */
	private static Iterator<Token> tokens;		// le reste des tokens
	
	// generation de l'ats à partir des tokens
	public static TokenTree generateATS(ArrayList<Token> tokenList) {
		Debug.afficheMethod(Syntaxer.class);
		// Cleared so a token left over from an earlier run can't survive when the list is null and
		// the iterator is never replaced.
		currentToken = null;
		//init compteurs exception
		SyntaxException.init(tokenList);
		//création de l'ats
		TokenTree ats = new TokenTree(new AbstractToken(TokenType.QueryBlock));
		try {
			//règle Query -> FuzzyDefineBlock
			if (tokenList == null) {
				// A null list yields code 0, and the returned tree holds only the root.
				throw new SyntaxException(0, ats);
			}
			tokens = tokenList.iterator();
			// Primes the lookahead with the first token, or leaves it null for an empty list.
			next();
			TokenTree fdTree = new TokenTree(new AbstractToken(TokenType.FuzzyDefineBlock));
			ats.addSon(fdTree);
			fuzzyDefineBlock(fdTree, ats);
		} catch (SyntaxException e) {
			// The exception is only printed, so the tree built up to the failing token is still
			// written and returned below.
			e.printStackTrace();
		}
		writeJsonData(ats);
		return ats;
	}
	
	// création du json de l'arbre
	private static void writeJsonData(TokenTree ats) {
		try {
			// The relative path resolves against the process working directory.
			File file = new File("fabs/data.json");
			file.getParentFile().mkdirs();
			// The false flag truncates any previous file instead of appending to it.
			try (FileWriter fw = new FileWriter(file,false)) {
				// Wraps the single root object in a JSON array and starts indentation at depth
				// zero.
				fw.write("[" + ats.toJsonString(0)+"]");
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	//definitions
	private static void fuzzyDefineBlock(TokenTree fdTree, TokenTree ats) throws SyntaxException {
		Debug.afficheMethod(Syntaxer.class);
		//FuzzyDefineBlock -> (DefineBlock | DefineAscOrDescBlock)* IN
		if (checkToken(TokenType.kwDEFINE) || checkToken(TokenType.kwDEFINEASC) || checkToken(TokenType.kwDEFINEDESC)) {
			//DefineBlock -> DEFINE ID AS ( NUMBER , NUMBER , NUMBER , NUMBER )
			while(!checkToken(TokenType.kwIN)) {
				// At end of input every check fails, so the loop reaches the else branch and
				// throws 101 rather than spinning until IN.
				if(checkToken(TokenType.kwDEFINE)) {
					TokenTree dTree = new TokenTree(new AbstractToken(TokenType.DefineBlock));
					fdTree.addSon(dTree);
					defineBlock(dTree);
				}
				else if (checkToken(TokenType.kwDEFINEASC) || checkToken(TokenType.kwDEFINEDESC)) {
					//DefineAscOrDescBlock -> (DEFINEASC|DEFINEDESC) ID AS ( NUMBER , NUMBER )
					TokenTree daodTree = new TokenTree(new AbstractToken(TokenType.DefineAscOrDescBlock));
					fdTree.addSon(daodTree);
					defineAscOrDescBlock(daodTree);
				}
				else {
					throw new SyntaxException(101,fdTree);
				}
			}
			// Consumes the IN keyword into the define node.
			addToken(fdTree);
		}
		// tokens Cypher suivant le bloc de définition (au moins un attendu)
		Boolean fin = false;
		Boolean cypher = false;
		// Created up front but attached only when the first cypher token is accepted, so an empty
		// CypherBlock never appears in the tree.
		TokenTree cTree = new TokenTree(new AbstractToken(TokenType.CypherBlock));
		while(!fin) {
			// The block may end only after at least one cypher token. IS, [[ or end of input
			// directly after IN falls through to the else branch and throws 102.
			if ((checkToken(TokenType.kwIS) || checkToken(TokenType.pDLBRACKET) || currentToken == null) && cypher) {
				//fin du bloc de définition
				fin = true;
			}
			else if(currentToken != null && checkNonKeyword() && !checkToken(TokenType.kwIS) && !checkToken(TokenType.pDLBRACKET)) {
				// intégraion des tokens Cypher en réparant l'erreur
				if (!cypher) {
					fdTree.addSon(cTree);
					cypher = true;
				}
				// Any token outside the keyword list of checkNonKeyword, other than IS and [[,
				// counts as cypher, including brackets and operators.
				addToken(cTree);
			}
			else {
				fin = true;
				throw new SyntaxException(102,fdTree);
			}
		}
		if (currentToken != null) {
			if (checkToken(TokenType.pDLBRACKET)) {
				//FuzzyRelationshipBlock -> (RelationshipBlock CypherBlock)* FuzzyConditionsBlock?
				TokenTree frTree = new TokenTree(new AbstractToken(TokenType.FuzzyRelationshipBlock));
				ats.addSon(frTree);
				fuzzyRelationshipBlock(frTree, ats);
			}
			// Reached with IS only when no relationship section came first, because
			// fuzzyRelationshipBlock returns only after the input is exhausted, so conditions are
			// never parsed twice.
			if (checkToken(TokenType.kwIS)) {
				//FuzzyConditionsBlock -> (ConditionBlock CypherBlock)*
				TokenTree fcTree = new TokenTree(new AbstractToken(TokenType.FuzzyConditionsBlock));
				ats.addSon(fcTree);
				fuzzyConditionsBlock(fcTree);
			}
		}
	}

	//relations
	private static void fuzzyRelationshipBlock(TokenTree frTree, TokenTree ats) throws SyntaxException {
		//ajout du bloc actuel, récupéré en amont
		//+ ajout des blocs suivants
		Debug.afficheMethod(Syntaxer.class);
		// Stops at the first IS, which starts the conditions, or at end of input.
		while (!checkToken(TokenType.kwIS) && currentToken != null) {
			if (checkToken(TokenType.pDLBRACKET)) {
				//RelationshipBlock -> [[ FuzzyRegularExpressionBlock (| (LENGTH|ST) IS ID)? ]]
				TokenTree rTree = new TokenTree(new AbstractToken(TokenType.RelationshipBlock));
				frTree.addSon(rTree);
				// Consumes everything from [[ up to and including the matching ]].
				relationshipBlock(rTree);
				Boolean fin = false;
				Boolean cypher = false;
				// Each relationship gets its own cypher block, added to frTree as a sibling after
				// the RelationshipBlock rather than inside it.
				TokenTree cTree = new TokenTree(new AbstractToken(TokenType.CypherBlock));
				while(!fin) {
					if ((checkToken(TokenType.kwIS) || checkToken(TokenType.pDLBRACKET) || currentToken == null) && cypher) {
						//fin du bloc de relation
						fin = true;
					}
					else if(currentToken != null && checkNonKeyword() && !checkToken(TokenType.kwIS) && !checkToken(TokenType.pDLBRACKET)) {
						// intégraion des tokens Cypher en réparant l'erreur
						if (!cypher) {
							frTree.addSon(cTree);
							cypher = true;
						}
						addToken(cTree);
					}
					else {
						fin = true;
						// As in the define section, at least one cypher token must follow each
						// relationship, or 207 is thrown.
						throw new SyntaxException(207,frTree);
					}
				}
			} else {
				throw new SyntaxException(201,frTree);
			}
		}
		// A non-null token here can only be IS.
		if (currentToken != null) {
			//ajout du dernier bloc
			//FuzzyConditionsBlock -> (ConditionBlock CypherBlock)*
			TokenTree fcTree = new TokenTree(new AbstractToken(TokenType.FuzzyConditionsBlock));
			ats.addSon(fcTree);
			fuzzyConditionsBlock(fcTree);
		}
	}

	//Fuzzy Conditions
	private static void fuzzyConditionsBlock(TokenTree fcTree) throws SyntaxException {
		Debug.afficheMethod(Syntaxer.class);
		//FuzzyConditionsBlock -> (ConditionBlock CypherBlock)*
		while (currentToken != null) {
			if (checkToken(TokenType.kwIS) ) {
				//ConditionBlock -> IS ID
				TokenTree coTree = new TokenTree(new AbstractToken(TokenType.ConditionBlock));
				fcTree.addSon(coTree);
				conditionBlock(coTree);
				Boolean fin = false;
				Boolean cypher = false;
				TokenTree cTree = new TokenTree(new AbstractToken(TokenType.CypherBlock));
				while(!fin) {
					// End of input closes the block even with no cypher tokens, so a trailing "IS
					// x" is accepted. An IS met before any cypher token falls to the else branch
					// and throws 303.
					if ((checkToken(TokenType.kwIS) && cypher) || currentToken == null) {
						fin = true;
					}
					else if(currentToken != null && checkNonKeyword() && !checkToken(TokenType.kwIS)) {
						// intégraion des tokens Cypher en réparant l'erreur
						if (!cypher) {		
							fcTree.addSon(cTree);
							cypher = true;
						}
						addToken(cTree);
					}
					else {
						fin = true;
						throw new SyntaxException(303,fcTree);
					}
				}
			} else {
				throw new SyntaxException(301,fcTree);
			}
		}
	}

	//definition
	private static void defineBlock(TokenTree dTree) throws SyntaxException {
		Debug.afficheMethod(Syntaxer.class);
		// Each slot has its own code from 111 to 122, and the first mismatch throws. For DEFINE x
		// AS (1,2,3), the ) seen where the third comma belongs throws 120.
		checkTokenAdd(TokenType.kwDEFINE, dTree, 111);				//DEFINE
		checkTokenAdd(TokenType.ID, dTree, 112);					//identifiant
		checkTokenAdd(TokenType.kwAS, dTree, 113);					//AS
		checkTokenAdd(TokenType.pLBRACKET, dTree, 114);				//(
		checkTokenAdd(TokenType.NUMBER, dTree, 115);				//nombre
		checkTokenAdd(TokenType.pCOMMA, dTree, 116);				//,
		checkTokenAdd(TokenType.NUMBER, dTree, 117);				//nombre
		checkTokenAdd(TokenType.pCOMMA, dTree, 118);				//,			
		checkTokenAdd(TokenType.NUMBER, dTree, 119);				//nombre
		checkTokenAdd(TokenType.pCOMMA, dTree, 120);				//,
		checkTokenAdd(TokenType.NUMBER, dTree, 121);				//nombre
		checkTokenAdd(TokenType.pRBRACKET, dTree, 122);				//)
	}

	//Definition Asc Or Desc
	private static void defineAscOrDescBlock(TokenTree daodTree) throws SyntaxException {
		Debug.afficheMethod(Syntaxer.class);
		// The two-type overload accepts either keyword, and only two numbers follow, not four.
		checkTokenAdd(TokenType.kwDEFINEASC, TokenType.kwDEFINEDESC, daodTree, 131);   	//DEFINEASC || DEFINEDESC
		checkTokenAdd(TokenType.ID, daodTree, 132);										//identifiant
		checkTokenAdd(TokenType.kwAS, daodTree, 133);									//AS
		checkTokenAdd(TokenType.pLBRACKET, daodTree, 134);								//(
		checkTokenAdd(TokenType.NUMBER, daodTree, 135);									//nombre
		checkTokenAdd(TokenType.pCOMMA, daodTree, 136);									//,			
		checkTokenAdd(TokenType.NUMBER, daodTree, 137);									//nombre
		checkTokenAdd(TokenType.pRBRACKET, daodTree, 138);								//)
	}

	//Relation
	private static void relationshipBlock(TokenTree rTree) throws SyntaxException {
		Debug.afficheMethod(Syntaxer.class);
	
		//ajout du premier [ 
		addToken(rTree);
		// The automaton relies on this check: its state 0 never looks at an empty son list,
		// because the first token is always shifted.
		if (checkToken(TokenType.ID)|| checkToken(TokenType.pLBRACKET)) {
			TokenTree eTree =  new TokenTree(new AbstractToken(TokenType.FuzzyRegularExpressionBlock));
			rTree.addSon(eTree);
			expressionBlock(eTree);
		} else {
			throw new SyntaxException(202,rTree);
		}
		// Handles the optional "| LENGTH IS id" or "| ST IS id" suffix. The automaton stops in
		// front of | or ]] without consuming it.
		if (checkToken(TokenType.oVERTICAL)) {
			addToken(rTree);
			if (checkToken(TokenType.kwLENGTH) || checkToken(TokenType.kwST)) {
				addToken(rTree);
				checkTokenAdd(TokenType.kwIS, rTree, 204);
				checkTokenAdd(TokenType.ID, rTree, 205);
			} else {
				throw new SyntaxException(203,rTree);
			}
		}
		checkTokenAdd(TokenType.pDRBRACKET, rTree, 206);
	}
	
	//Condition
	private static void conditionBlock(TokenTree coTree) throws SyntaxException {
		Debug.afficheMethod(Syntaxer.class);
		// Consumes IS without checking it, since both callers call this only when checkToken(kwIS)
		// holds.
		addToken(coTree);
		checkTokenAdd(TokenType.ID, coTree, 302);
	}
	
	//Regex -> builder
	private static void expressionBlock(TokenTree eTree) throws SyntaxException {
		Debug.afficheMethod(Syntaxer.class);
		// A state stack that runs parallel to the sons of eTree: a shift pushes one state and one
		// son, a reduce pops size of each, and changeState then pushes the goto state for the new
		// node. For a.b the steps are: shift a into 4, reduce to GroupOrId and go to 2, shift .
		// into 6, b becomes GroupOrId and then Expression and goes to 9, reduce three nodes into
		// Expression, go to 1, accept.
		List<Integer> etatHistory = new ArrayList<Integer>();
		etatHistory.add(0);
		Boolean accept = false;
		// Ends only by acceptance in state 1 or by an exception. At end of input every token check
		// fails, so some error branch throws.
		while (!accept) {
			int lastIndex = etatHistory.size()-1;
			List<TokenTree> sons = eTree.getSons();
			int lastSonIndex = sons.size()-1;
			switch (etatHistory.get(lastIndex)) {
			case 0: 
				if (checkToken(TokenType.ID)) {
					shift(etatHistory,eTree,4);
				} else if (checkToken(TokenType.pLBRACKET)) {
					shift(etatHistory,eTree,5);
				} else if (sons.get(lastSonIndex).isNode(TokenType.Expression)) {
					changeState(etatHistory,1);
				} else if (sons.get(lastSonIndex).isNode(TokenType.GroupOrId)) {
					changeState(etatHistory,2);
				} else if (sons.get(lastSonIndex).isNode(TokenType.Group)) {
					changeState(etatHistory,3);
				} else {
					throw new SyntaxException(210,eTree);
				}
				break;
			case 1: 
				// Accepts without consuming | or ]], which relationshipBlock reads next.
				if (checkToken(TokenType.oVERTICAL) || checkToken(TokenType.pDRBRACKET)) {
					accept = true;
				} else {
					throw new SyntaxException(211,eTree);
				}
				break;
			case 2: 
				if (checkToken(TokenType.oDOT)) {
					shift(etatHistory,eTree,6);
				} else if (checkToken(TokenType.oSTAR) 
						|| checkToken(TokenType.oPLUS) 
						|| checkToken(TokenType.oVERTICAL) 
						|| checkToken(TokenType.pDRBRACKET) ) {
					// A lone GroupOrId becomes an Expression only when no dot follows it.
					reduce(etatHistory,eTree,TokenType.Expression,1);
				} else {
					throw new SyntaxException(212,eTree);
				}
				break;
			case 3: 
				if (checkToken(TokenType.oDOT) 
						|| checkToken(TokenType.oSTAR) 
						|| checkToken(TokenType.oPLUS) 
						|| checkToken(TokenType.oVERTICAL) 
						|| checkToken(TokenType.pDRBRACKET) ) {
					reduce(etatHistory,eTree,TokenType.GroupOrId,1);
				} else {
					throw new SyntaxException(213,eTree);
				}
				break;
			case 4: 
				if (checkToken(TokenType.oDOT) 
						|| checkToken(TokenType.oSTAR) 
						|| checkToken(TokenType.oPLUS) 
						|| checkToken(TokenType.oVERTICAL) 
						|| checkToken(TokenType.pDRBRACKET) ) {
					reduce(etatHistory,eTree,TokenType.GroupOrId,1);
				} else {
					throw new SyntaxException(214,eTree);
				}
				break;
			case 5: 
				if (checkToken(TokenType.ID)) {
					shift(etatHistory,eTree,4);
				} else if (checkToken(TokenType.pLBRACKET)) {
					shift(etatHistory,eTree,5);
				} else if (sons.get(lastSonIndex).isNode(TokenType.Expression)) {
					changeState(etatHistory,8);
				} else if (sons.get(lastSonIndex).isNode(TokenType.GroupOrId)) {
					changeState(etatHistory,2);
				} else if (sons.get(lastSonIndex).isNode(TokenType.Group)) {
					changeState(etatHistory,3);
				} else if (sons.get(lastSonIndex).isNode(TokenType.StarOrPlusExpression)) {
					changeState(etatHistory,7);
				} else {
					throw new SyntaxException(215,eTree);
				}
				break;
			case 6: 
				if (checkToken(TokenType.ID)) {
					shift(etatHistory,eTree,4);
				} else if (checkToken(TokenType.pLBRACKET)) {
					shift(etatHistory,eTree,5);
				} else if (sons.get(lastSonIndex).isNode(TokenType.Expression)) {
					changeState(etatHistory,9);
				} else if (sons.get(lastSonIndex).isNode(TokenType.GroupOrId)) {
					changeState(etatHistory,2);
				} else if (sons.get(lastSonIndex).isNode(TokenType.Group)) {
					changeState(etatHistory,3);
				} else {
					throw new SyntaxException(216,eTree);
				}
				break;
			case 7: 
				if (checkToken(TokenType.pRBRACKET)) {
					shift(etatHistory,eTree,10);
				} else {
					throw new SyntaxException(217,eTree);
				}
				break;
			case 8: 
				// A bracketed group must hold Expression followed by * or +, so a plain (a) throws
				// 218 here.
				if (checkToken(TokenType.oSTAR)) {
					shift(etatHistory,eTree,11);
				} else if (checkToken(TokenType.oPLUS)) {
					shift(etatHistory,eTree,12);
				} else {
					throw new SyntaxException(218,eTree);
				}
				break;
			case 9: 
				if (checkToken(TokenType.oSTAR) 
						|| checkToken(TokenType.oPLUS) 
						|| checkToken(TokenType.oVERTICAL) 
						|| checkToken(TokenType.pDRBRACKET) ) {
					// Folds GroupOrId . Expression into one Expression, so concatenation nests to
					// the right: a.b.c becomes a.(b.c).
					reduce(etatHistory,eTree,TokenType.Expression,3);
				} else {
					throw new SyntaxException(219,eTree);
				}
				break;
			case 10: 
				if (checkToken(TokenType.oDOT) 
						|| checkToken(TokenType.oSTAR) 
						|| checkToken(TokenType.oPLUS) 
						|| checkToken(TokenType.oVERTICAL) 
						|| checkToken(TokenType.pDRBRACKET) ) {
					reduce(etatHistory,eTree,TokenType.Group,3);
				} else {
					throw new SyntaxException(220,eTree);
				}
				break;
			case 11: 
				if (checkToken(TokenType.pRBRACKET)) {
					// After "( Expression *" with lookahead ), the Expression and the operator
					// become a StarOrPlusExpression. State 5 then goes to 7, which shifts the ).
					reduce(etatHistory,eTree,TokenType.StarOrPlusExpression,2);
				} else {
					throw new SyntaxException(221,eTree);
				}
				break;
			case 12: 
				if (checkToken(TokenType.pRBRACKET)) {
					reduce(etatHistory,eTree,TokenType.StarOrPlusExpression,2);
				} else {
					throw new SyntaxException(222,eTree);
				}
				break;
			}
		}
	}
	
	// reduction de N nodes en 1
	private static void reduce(List<Integer> etatHistory, TokenTree currentTree, TokenType lme, int size) {
		// For sons [x, GroupOrId, ., Expression] with size 3, the new node takes the last three
		// sons in order, and the list becomes [x, node].
		TokenTree tree = new TokenTree(new AbstractToken(lme));
		ArrayList<TokenTree> sons = currentTree.getSons();
		for (int i=0;i<size;i++) {
			// The index sons.size()-size+i walks the last size sons from oldest to newest, which
			// keeps their order.
			tree.addSon(sons.get(sons.size()-size+i));
		}
		for (int i=0;i<size;i++) {
			sons.remove(sons.size()-1);
		}
		currentTree.addSon(tree);
		for (int i=0;i<size;i++) {
			// Pops one state per removed son. The state left on top then supplies the goto on the
			// next loop pass.
			etatHistory.remove(etatHistory.size()-1);
		}
	}

	// changement d'état dans l'automate d'appel de regex
	private static void changeState(List<Integer> etatHistory, int i) {
		// Pushes a state without consuming input, which is how the automaton performs gotos after
		// a reduce.
		etatHistory.add(i);
	}
	
	// shift empile l'état i et ajoute le token courant à l'arbre
	private static void shift(List<Integer> etatHistory, TokenTree tree, int i) {
		// The state is pushed before the token is consumed, and addToken's call to next() moves
		// the lookahead on.
		changeState(etatHistory, i);
		addToken(tree);
	}
	//add a token + compteur + next
	private static void addToken(TokenTree tokenTree) {
		Debug.afficheMethod(Syntaxer.class);
		// At end of input nothing is added and nothing advances.
		if (currentToken != null) {
			tokenTree.addSon(new TokenTree(currentToken));
			// Advances the error offset by the token text plus one position per token.
			SyntaxException.charCounter+=currentToken.getData().length()+1;
			next();
		}
	}
	// ajout d'un ErrorToken à l'arbre
	static void addErrorToken(TokenTree tokenTree) {
		Debug.afficheMethod(Syntaxer.class);
		tokenTree.addSon(new TokenTree(new AbstractToken(TokenType.ErrorToken)));
		System.out.println("\tAjout d'un ErrorToken");
	}
	//vérification du type du token courant
	private static boolean checkToken(TokenType tokenType) {
		// A null token matches no type, which lets every loop detect end of input through its
		// token tests alone.
		if (currentToken!=null) {
			return currentToken.isNode(tokenType);
		}
		else {
			return false;
		}
	}

	//check + addToken
	private static void checkTokenAdd(TokenType tokenType, TokenTree tree, int errorCode) throws SyntaxException {
		// Consumes the token only on a match. Otherwise the cursor stays put and the exception
		// carries the tree built so far.
		if (checkToken(tokenType)) {
			addToken(tree);
		} else {
			throw new SyntaxException(errorCode,tree);
		}
	}
	
	// check + addToken quand on a le choix entre 2 possibilités de types
	private static void checkTokenAdd(TokenType tokenType, TokenType alternativeType, TokenTree tree, int errorCode) throws SyntaxException {
		if (checkToken(tokenType) || checkToken(alternativeType)) {
			addToken(tree);
		} else {
			throw new SyntaxException(errorCode,tree);
		}
	}
	
	/**
	 * Procedure de vérification qu'il n'y ait pas un mot clé dans une erreur
	 * @return
	 * true si pas un mot clé, false si c'est un mot clé
	 */
	private static boolean checkNonKeyword() {
		// IS and [[ are not listed here because the cypher loops exclude them separately as
		// section starters. At end of input this returns true, so callers test currentToken for
		// null first.
		return (!checkToken(TokenType.kwDEFINEASC)
		&& !checkToken(TokenType.kwDEFINE)
		&& !checkToken(TokenType.kwDEFINEDESC)
		&& !checkToken(TokenType.kwAS)
		&& !checkToken(TokenType.kwIN)
		&& !checkToken(TokenType.kwLENGTH)
		&& !checkToken(TokenType.kwST));
	
	}
	
	private static void next() {
		// Cleared before the hasNext test so that exhaustion leaves null, which the rest of the
		// class treats as end of input.
		currentToken = null;
		if(tokens.hasNext()) {
			currentToken=tokens.next();
		}
	}

}
