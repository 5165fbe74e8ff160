/**
 * Eight type names, in the order they take in the data file's lines 2–9.
 */
class TypeDescriptor {
    /*
    This is a container class. It contains no methods.
    */
    public String type1 = "green";
    public String type2 = "red";
    public String type3 = "magenta";
    public String type4 = "orange";
    public String type5 = "blue";
    public String type6 = "lt gray";
    public String type7 = "dk gray";
    public String type8 = "black";
    public TypeDescriptor(){} 
}
