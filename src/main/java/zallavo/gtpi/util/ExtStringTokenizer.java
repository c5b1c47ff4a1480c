package zallavo.gtpi.util;

import java.util.StringTokenizer;

public class ExtStringTokenizer extends StringTokenizer
{

   //costruttore
   public ExtStringTokenizer( String s )
   {
      super( s );
   }
   //costruttore
   public ExtStringTokenizer( String s, String delim )
   {
      super( s, delim );
   }

   /* Scompone il record nei token rimanenti e li ritorna in un array */
   public String[] scomponiRecord()
   {
      // The array is sized by the tokens still remaining, so tokens already consumed are left out.
      // An empty input gives an empty array.
      String[] datiDip = new String[this.countTokens()];
      for ( int i = 0 ; i < datiDip.length ; i++ )
         if ( this.hasMoreTokens() ) datiDip[i] = this.nextToken();
      return datiDip;
   }
}
