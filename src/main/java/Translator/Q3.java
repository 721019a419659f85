package Translator;

public class Q3 {
	private static final String retval = null;

public String fudge_transcriptor_module(String mot,String ListNode){
	Q1 q=new Q1();    
    mot = mot.replaceAll("\n"," ");
    mot = mot.replaceAll("(^\\s{1,})|(\\s{1,}$)", "");
    //add retour à la ligne on each keyword
   
    mot = mot.replaceAll("\\b(DEFINEQRASC|DEFINEQRDESC|DEFINEDESC|DEFINEASC|DEFINE|IN|MATCH|WHERE|RETURN|return|defineasc|definedesc|define|match|where|HAVING|having|with|WITH)\\b", "\n$0");
   
    //the new string to return
    String new_mot = "";
    String having = "";
    String with = "";
    String quantificateur="";
    for (String l: mot.split("\n")){
 	   if (mot.toUpperCase().contains("WHERE")==true){
    	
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
        	  new_mot = new_mot+ l+"AND "+q.firstNode+".name='"+ListNode+"' ";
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
        		 new_mot = new_mot+l+"WHERE "+ q.firstNode+".name='"+ListNode+"'  \n";
        	 }
           else{
    	  new_mot = new_mot+l+"\n";    	  
           }	   
    	}
       
    }
  return new_mot;
}
}
