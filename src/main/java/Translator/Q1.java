package Translator;

/**
 * Description of Q1: splits the query on its keywords, records the fuzzy 
 * quantifier definition (DEFINEQRASC/DEFINEQRDESC) and the first node of the 
 * MATCH clause, and removes the quantifier definition and the WITH and 
 * HAVING clauses from the query.
 * 
 */
public class Q1 {
	//fuzzy quantifier is supposed one ( i.e: only 'most' here)
	
	public static String quantificateur = "";
	//fuzzy quantifier tuple
	public static double v1;
	public static double v2;
	
	public static String firstNode;
	/**
	 * DEFINEQR for quantifian
	 */
	public static String typeQ;

/**
 * Must run before Q2 and Q3, which read the firstNode set here. The static fields keep their
 * values from the last call that set them.
 */
public String fudge_transcriptor_module(String mot){
    //find location of 4 key words: Define, in, match & where.

    //Example
	
	/*
    "Q1": 'DEFINEQR most AS (0.2, 0.3) IN MATCH (ar1:Article)-[:PART_OF]->()-[:SERIES]->(s1)
    , (ar2:Article)-[:PART_OF]->()-[:SERIES]->(s2), (ar1)-[:CREATOR]->(au1:Author)
    in (ar2)-[:CREATOR]->(au1:Author), (au1)-[CONTRIBUTOR*| ST is moyen ]->(au2:Author) with au1 ARE ( mo
    st of (s.name = 'Pods' OR s.name = 'WWW' WHERE c.year is old AND c.quality IS high) )
    WHERE []->[] 0.2 -> 0.3 0.8 -> 0.9 () [membership function low=1 to high=0]'

*/
    //****
    //delete retour à la ligne
    //delete blank before the last character
    
	
    mot = mot.replaceAll("\n"," ");
    mot = mot.replaceAll("(^\\s{1,})|(\\s{1,}$)", "");
    //add retour à la ligne on each keyword
   
    mot = mot.replaceAll("\\b(DEFINEQRASC|DEFINEQRDESC|DEFINEDESC|DEFINEASC|DEFINE|IN|MATCH|WHERE|RETURN|return|defineqrasc|defineasc|definedesc|define|match|where|HAVING|having|with|WITH)\\b", "\n$0");
   
    //the new string to return
    String new_mot = "";
    String having = "";
    String with = "";
    // Only the listed spellings start a new line, so a lowercase "in" or a mixed-case "Match"
    // stays inside the clause before it.
    for (String l: mot.split("\n")){
        
    	if (l.toUpperCase().startsWith("DEFINEQRASC")||l.toUpperCase().startsWith("DEFINEQRDESC") ) {
    		 if (l.toUpperCase().startsWith("DEFINEQRASC")){
    			   typeQ="DEFINEQRASC";
    		   }
    			else if  (l.toUpperCase().startsWith("DEFINEQRDESC")){
    				typeQ="DEFINEQRDESC";
    			}
    	       	 
    		   // Expects "DEFINEQRASC name AS (x,y)" with single spaces. For example, "DEFINEQRASC
    		   // most AS (0.5, 0.8)" gives "most", 0.5 and 0.8.
    		   String [] motLigne=l.replaceAll("\\s*,\\s*", ",").split(" ");
     		   //remove the parentheses
        	   motLigne[3]=motLigne[3].replaceAll("\\(|\\)", "");
        	   String [] seuil =motLigne[3].split(","); 
        	   quantificateur=motLigne[1];
        	   v1=Double.parseDouble(seuil[0]);
        	   v2=Double.parseDouble(seuil[1]);
        			   
    	}
    	 else if(l.toUpperCase().startsWith("MATCH")){
    		 int pos1=l.indexOf("(");
    		 int pos2=l.indexOf(")");
            // The first node is the text before ':' inside the first parentheses, so "(x:Author)"
            // gives "x".
            firstNode=l.substring(pos1+1, pos2).split(":")[0];
            new_mot = new_mot+l+"\n";
      }
    	
      else if(l.toUpperCase().startsWith("HAVING")){
    	  having =l;
      }
     
      else if(l.toUpperCase().startsWith("WITH")){
    	 with =l;
       }
      else{
          new_mot = new_mot+l+"\n";    	  
      }
    }
    	
    
  return new_mot;
}
}
