package Translator;

/**
 * Description of Q2:
 * => Removes the quantifier definition and the WITH clause, keeps the 
 *     condition following ARE in the HAVING clause and adds a condition on 
 *     the name of the first MATCH node to the WHERE clause
 * 
 */

public class Q2 {
	

/**
 * Reads Q1.firstNode, so Q1 must run first. If WHERE appears anywhere in the query, the HAVING
 * condition is joined to that WHERE clause; otherwise it becomes a new WHERE clause.
 */
public String fudge_transcriptor_module(String mot,String nodeName){
    //find location of 4 key words: Define, in, match & where.

    //Example 
	//WITH person WHERE ALL (f.branch = 'Economics' AND country.name = 'United States') RETURN person.name
	
	// QUERY to REQUERY
	//match (person:Person)-[:authored]->(paper:Paper)-[:has_topic]->(topic:Topic),
	//(paper:Paper)-[:has_funding]->(f:Funding), (person:Person)-[:at]->(uni:University),(uni:University)-[:located_in]->(country:Country {name:"Australia"})
	//with person where chi.ST in [db og] return person.numberOfPapers, person.name
	
	/*
    "Q1": 'DEFINEQRASC big AS (0.7,1) DEFINEASC recent AS (2015, 2016) IN MATCH (ar1:Article)-[:PART_OF]->()-[:SERIES]->(s1)
    , (ar2:Article)-[:PART_OF]->()-[:SERIES]->(s2), (ar1)-[:CREATOR]->(au1:Author)
    in (ar2)-[:CREATOR]->(au1:Author), (au1)-[CONTRIBUTOR*| ST is moyen ]->(au2:Author) with au1 having most (c)  ARE ( c is recent) return au1'
	 return ""c""
*/
    //****
    
    //delete retour à la ligne
   //delete blank before the last character

    mot = mot.replaceAll("\n"," ");
    mot = mot.replaceAll("(^\\s{1,})|(\\s{1,}$)", "");
    //add retour à la ligne on each keyword
   
    mot = mot.replaceAll("\\b(DEFINEQRASC|DEFINEQRDESC|DEFINEDESC|DEFINEASC|DEFINE|IN|MATCH|WHERE|RETURN|return|defineasc|definedesc|define|match|where|HAVING|having|with|WITH)\\b", "\n$0");
   
   //the new string to return
    String new_mot = "";
    String having = "";
    String with = "";
    int posare=0;
    for (String l: mot.split("\n")){
 	   if (mot.toUpperCase().contains("WHERE")){
    	
     	   if (l.toUpperCase().startsWith("DEFINEQRASC")||l.toUpperCase().startsWith("DEFINEQRDESC")) {
    	    	// Quantifier definition lines are dropped from the result.
    	    	String motLigne=l;    	    	
     		  
     	   }
    
	    	else if(l.toUpperCase().startsWith("WHERE")){
	    		// The line keeps its trailing space, so "WHERE a=1 " becomes "WHERE a=1 AND
	    		// x.name='Maria' AND ". The final AND expects the HAVING condition next, so WHERE
	    		// must come before HAVING.
	    		new_mot = new_mot +l+"AND "+Q1.firstNode+".name='"+nodeName+"' AND ";
	    		
	    	}	    		      
       	 	else if(l.toUpperCase().startsWith("WITH")){
           	  with =l;
            }
           else if(l.toUpperCase().startsWith("HAVING")){
         	  having =l;
		     // Takes the last ARE: +5 skips "ARE (" and longue-2 drops ") " before the next
		     // keyword. For example, "having most(p) ARE (c is recent) " gives "c is recent".
		     posare=l.toUpperCase().lastIndexOf("ARE");
		   	   int longue=l.length();
		   	   new_mot = new_mot+ 
		   			  l.substring(posare+5,longue-2);     	  
            }
           else{
    	  new_mot = new_mot+" "+l+"\n";    	  
           }
    	}
       
 	   else{
     	   if (l.toUpperCase().startsWith("DEFINEQRASC")||l.toUpperCase().startsWith("DEFINEQRDESC")) {
	    	    	String motLigne=l;   
	     	   }
	    
	    	      
       	 	else if(l.toUpperCase().startsWith("WITH")){
        	  with =l;
       	 	}
        	 else if(l.toUpperCase().startsWith("HAVING")){
        		  having =l;
        		     posare=l.toUpperCase().lastIndexOf("ARE");
        		   	   int longue=l.length();
        		   	   new_mot = new_mot+"WHERE "+ 
        		   			  l.substring(posare+5,longue-2)+" AND "+Q1.firstNode+".name='"+nodeName+"' ";
        	 	}
           else{
        	   new_mot = new_mot+l+"\n";    	  
           }	   
    	}
       
    }
  return new_mot;
}
}
