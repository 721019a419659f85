package TaltaRen;

import NorleRo.AbstractToken;
import NorleRo.Token;
import NorleRo.TokenType;

import java.util.ArrayList;

/** Structure en arbre des tokens */
public class TokenTree {
	
	public AbstractToken token; // Le token
	/**
	 * May be null when set through the two-argument constructor or setSons. The print methods
	 * allow for that, but addSon would throw.
	 */
	public ArrayList<TokenTree> sons; // La liste des fils
	
	//Constructeur avec fils et token
	public TokenTree(Token newToken,ArrayList<TokenTree> newSons) {
		token = newToken;
		// Keeps the given list itself rather than a copy.
		sons = newSons;
	}
	
	//Constructeur vide
	public TokenTree() {
		sons = new ArrayList<TokenTree>();
	}
	
	//Constructeur avec token
	public TokenTree(AbstractToken abstractToken) {
		token = abstractToken;
		sons = new ArrayList<TokenTree>();
	}

	public String toJsonString(int depth) {
		// Root call, so the parent field is written as null.
		return this.toJsonString(null, depth);
	}
	
	/**
	 * Ecriture de l'arbre de facon récursive, texte selon le token
	 * @return
	 * String à résultat hiérarchisé en JSON
	 */
	public String toJsonString(TokenTree parentTree, int depth) {
		// name is the token text, and parent is the parent's name, or the text null at the root.
		// Token leaves are coloured by category. Other nodes are black: lightblue with children
		// and orange without.
		String t ="";
		String s = "\n{\n";
		String type = "";
		String level = "";
		for (int j =0; j<depth; j++) {t+="\t";}
		s+=t+"\t"+"\"name\": \"";
		if (token != null) {
			s+=token.toJsonString();
		}
		s+="\",\n";
		s+=t+"\t"+"\"parent\": \"";
		if (parentTree != null) {
			if (parentTree.getToken() != null) {
				s+=parentTree.getToken().toJsonString();
			}
		} else {
			s+="null";
		}
		s+="\",\n";
		s+=t+"\t"+"\"value\": 9,\n";
		if (token instanceof Token) {
			switch(token.getTokenType()) {
			//fonction
			case MATCH:				
			case WHERE:				
			case WITH:				
			case REDUCE:				
			case RETURN:				
			case OPTIONAL:				
			case DELETE:
				type = "#1d75b3";									// bleu foncé
				level = "lightblue";
				break;
			//mot clé
			case kwDEFINEASC:				
			case kwDEFINE:				
			case kwDEFINEDESC:				
			case kwAS:				
			case kwIN:				
			case kwIS:				
			case kwLENGTH:				
			case kwST:
				type = "purple";									// violet
				level = "violet";
				break;
			//parenthèse
			case pLBRACKET:				
			case pRBRACKET:				
			case pCOMMA:				
			case pDLBRACKET:				
			case pDRBRACKET:
				type = "grey";										// gris
				level = "lightgrey";
				break;
			//opérateur
			case oVERTICAL:				
			case oSTAR:				
			case oPLUS:				
			case oUNION:				
			case oDOT:
				type = "maroon";									// marron
				level = "lightcoral";
				break;
			//erreur
			case UNKNOWN:
				type = "#FA4002";									// rouge
				level = "#FAA689";
				break;
			//terminaux
			default: 
				type = "green";										// vert
				level = "lightgreen";
				break;
			}
		} else {
			if (sons != null && !sons.isEmpty()) {
				type = "black";										// noir
				level = "lightblue";
			} else {
				type = "black";										// noir
				level = "orange";
			}
		}
		s+=t+"\t"+"\"type\": \""+type+"\",\n";
		s+=t+"\t"+"\"level\": \""+level+"\"";
		if (sons != null && !sons.isEmpty()) {
			s+=",\n";
			s+=t+"\t"+"\"children\": [";
			int n = sons.size();
			for (TokenTree tt : sons) {
				s += tt.toJsonString(this, depth+1);
				// n counts down so that the last child gets no trailing comma.
				if (n>1) {
					s+=",\n";
					n--;
				}
			}
			s+="\n"+t+"]\n";
		} else {
			s+="\n";
		}
		s+= t+"}";
		return s;
	}

	/**
	 * Ecriture de l'arbre de facon récursive, texte tabulé
	 */
	public String toString (int n) {
		String t = "";
		for (int i=0;i<n;i++) {t+="\t";}
		String s = "";
		if (token != null) {
			s+=token.toString();
		}else {
			s+="null";
		}
		if (sons != null) {
			if (!sons.isEmpty()) {
				s+=" : [";
				for (TokenTree tt : sons) {
					s+="\n"+t+"\t" + tt.toString(n+1);
				} 
				s+="\n"+t+"]";
			}
		}
		return s;
	}

	//ajout d'un fils à l'arbre
	public void addSon(TokenTree tokenTree) {
		sons.add(tokenTree);
	}

	//accesseur fils
	public ArrayList<TokenTree> getSons() {
		// Returns the live list, which Syntaxer.reduce edits in place.
		return sons;
	}

	//modificateur fils
	public void setSons(ArrayList<TokenTree> newSons) {
		sons = newSons;
	}

	//acceseur token
	public AbstractToken getToken() {
		return token;
	}

	//accesseur type de token
	public TokenType getTokenType() {
		if (token != null) {
			return token.getTokenType();
		} else {
			return null;
		}
	}

	//modificateur token
	public void setToken(Token newToken) {
		token = newToken;
	}

	//compare le type de token donné en argument avec le type du token contenu
	public boolean isNode(TokenType tokenType) {
		// equals is called on the argument, so a node without a token gives false, while a null
		// argument throws.
		return (tokenType.equals(this.getTokenType()));
	}

}
