/*
 * Puts each keyword clause on its own line and drops the quantifier-definition, WITH and HAVING
 * lines. It then adds a test that the node in Q1.firstNode has the given name. Q1 must run first,
 * because only Q1 sets firstNode.
 */
package Translator;

public class Q3 {

public String fudge_transcriptor_module(String mot,String nodeName){
    mot = mot.replaceAll("\n"," ");
    mot = mot.replaceAll("(^\\s{1,})|(\\s{1,}$)", "");
    //add retour à la ligne on each keyword
   
    mot = mot.replaceAll("\\b(DEFINEQRASC|DEFINEQRDESC|DEFINEDESC|DEFINEASC|DEFINE|IN|MATCH|WHERE|RETURN|return|defineasc|definedesc|define|match|where|HAVING|having|with|WITH)\\b", "\n$0");
   
    //the new string to return
    String new_mot = "";
    String having = "";
    String with = "";
    String quantificateur="";
    // String.split keeps leading empty elements, so a query starting with a keyword adds one blank
    // line first.
    for (String l: mot.split("\n")){
 	   // The test looks at the whole query, not at l. If the query has a WHERE, the name test is
 	   // ANDed onto it; otherwise a new WHERE follows the MATCH line.
 	   if (mot.toUpperCase().contains("WHERE")){
    	
     	   if (l.toUpperCase().startsWith("DEFINEQRASC")||l.toUpperCase().startsWith("DEFINEQRDESC")) {
    	    quantificateur=l;
     		  
     	   }
    
          else if(l.toUpperCase().startsWith("HAVING")){
         	  having =l;
          }
          else if(l.toUpperCase().startsWith("WITH")){
        	 with =l;
       	 }
          else if(l.toUpperCase().startsWith("WHERE")){
        	  new_mot = new_mot+ l+"AND "+Q1.firstNode+".name='"+nodeName+"' ";
          }
           else{
    	  new_mot = new_mot+l+" \n";    	  
           }
    	}
    	
       
 	   else{
     	   if (l.toUpperCase().startsWith("DEFINEQRASC")||l.toUpperCase().startsWith("DEFINEQRDESC")) {
	    	    	quantificateur=l;
	    	    	
	     	   }
	    
	    	      
        	 else if(l.toUpperCase().startsWith("HAVING")){
        		  having =l;
        	 	}
        	 else if(l.toUpperCase().startsWith("WITH")){
        		 with =l;
       	 	}
        	 else if(l.toUpperCase().startsWith("MATCH")){
        		 new_mot = new_mot+l+"WHERE "+ Q1.firstNode+".name='"+nodeName+"'  \n";
        	 }
           else{
    	  new_mot = new_mot+l+"\n";    	  
           }	   
    	}
       
    }
  return new_mot;
}
}
