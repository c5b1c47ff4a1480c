/*
 * Holds where and in which font one field is printed, all as strings. The font size is "8" and the
 * font "Courier" unless given, and toString writes one labelled line per value.
 */
package zallavo.gtpi.beans;

public class CampoComunicazione
{
    private String coordx;
    private String coordy;
    private String font;
    private String fontsize;
    
    /**
     * Coordinates start empty rather than null, so the getters and toString yield non-null text
     * until a setter passes null.
     */
    public CampoComunicazione ()
    {
        this.coordx="";
        this.coordy="";
        this.fontsize="8";
        this.font="Courier";
    }
    public CampoComunicazione (String x,String y)
    {
        this.coordx=x;
        this.coordy=y;
        this.fontsize="8";
        this.font="Courier";
    }
    public CampoComunicazione (String x,String y, String fs, String fn)
    {
        // Reuses the two-argument constructor for the coordinates, then overwrites its default
        // size and font.
        this (x,y);
        this.fontsize=fs;
        this.font=fn;
    }
    public String getCoordx()
    {
        return coordx;
    }
    
    
    public void setCoordx (String newCoordx)
    {
        coordx=newCoordx;
    }
    public void setCoordy (String newCoordy)
    {
        coordy=newCoordy;
    }
    public String getCoordy()
    {
        return coordy;
    }
    public void setFontsize (String newFontsize)
    {
        fontsize=newFontsize;
    }
    
    public String getFontsize()
    {
        return fontsize;
    }
    
    
    
    public void setFont (String newFont)
    {
        font=newFont;
    }
    
    public String getFont()
    {
        return font;
    }
    public String toString()
    {
        return 
            ("X:"+getCoordx()+"\n" +
            "Y:"+getCoordy()+"\n" +
            "Font:"+getFont()+"\n" +
            "Fontsize:"+getFontsize()+"\n");
    }
    
}
