package oracle.express.idl.ExpressOlapiDataSourceModule;

import java.io.Serializable;

import oracle.express.idl.util.OlapiException;

/**
 * Union "DefinitionUnion"
 */

public class DefinitionUnion implements Serializable {
    public DefinitionUnion() {
    }
    
    /**
     * Discriminator:  discriminator
     * possible legal values:
     * 0
     * 1
     * 2
     * 3
     * 4
     * 5
     * 6
     * 7
     * 8
     * 9
     * 10
     * 11
     *
     */
    private Object _object;
    /**
     * A new union has discriminator 0, which is idOnly, but its object is null until a setter
     * runs.
     */
    private short _disc;
    /**
     * -32768 is Short.MIN_VALUE, outside every member's discriminator. After _default, every
     * accessor throws.
     */
    private short _defdisc = (short) -32768;
    
    /**
     * The helpers switch on this to pick the accessor. It always agrees with the most recent
     * setter or _default call.
     */
    public short discriminator() {
        return _disc;
    }
    
    public void _default() {
        _disc = _defdisc;
        _object = null;
    }
    
    
    /** 
     * method reference for union member "idOnly".
     */ 
    public String idOnly() {
        // Each accessor checks the discriminator first. Reading the wrong member throws
        // BAD_OPERATION instead of a ClassCastException or a value of the wrong kind.
        if (_disc!=0) {
            throw new OlapiException("BAD_OPERATION", "idOnly");
        }
        return (String)_object;
    }
    
    /** 
     * method reference for union member "hiddenDefinition".
     */ 
    public MetadataDefinitionStruct hiddenDefinition() {
        // Members 1 and 2 hold the same type. Only _disc keeps them apart, so the check matters
        // even when the cast would succeed.
        if (_disc!=1) {
            throw new OlapiException("BAD_OPERATION", "hiddenDefinition");
        }
        return (MetadataDefinitionStruct)_object;
    }
    
    /** 
     * method reference for union member "metadataPropertyDefinition".
     */ 
    public MetadataDefinitionStruct metadataPropertyDefinition() {
        if (_disc!=2) {
            throw new OlapiException("BAD_OPERATION", "metadataPropertyDefinition");
        }
        return (MetadataDefinitionStruct)_object;
    }
    
    /** 
     * method reference for union member "constantListDefinition".
     */ 
    public ConstantListDefinitionStruct constantListDefinition() {
        if (_disc!=3) {
            throw new OlapiException("BAD_OPERATION", "constantListDefinition");
        }
        return (ConstantListDefinitionStruct)_object;
    }
    
    /** 
     * method reference for union member "rangeDefinition".
     */ 
    public RangeDefinitionStruct rangeDefinition() {
        if (_disc!=4) {
            throw new OlapiException("BAD_OPERATION", "rangeDefinition");
        }
        return (RangeDefinitionStruct)_object;
    }
    
    /** 
     * method reference for union member "aliasDefinition".
     */ 
    public BaseOnlyDefinitionStruct aliasDefinition() {
        // Members 5, 6, 8 and 9 also share a type. The discriminator check is the only thing that
        // separates them.
        if (_disc!=5) {
            throw new OlapiException("BAD_OPERATION", "aliasDefinition");
        }
        return (BaseOnlyDefinitionStruct)_object;
    }
    
    /** 
     * method reference for union member "distinctDefinition".
     */ 
    public BaseOnlyDefinitionStruct distinctDefinition() {
        if (_disc!=6) {
            throw new OlapiException("BAD_OPERATION", "distinctDefinition");
        }
        return (BaseOnlyDefinitionStruct)_object;
    }
    
    /** 
     * method reference for union member "joinDefinition".
     */ 
    public JoinDefinitionStruct joinDefinition() {
        if (_disc!=7) {
            throw new OlapiException("BAD_OPERATION", "joinDefinition");
        }
        return (JoinDefinitionStruct)_object;
    }
    
    /** 
     * method reference for union member "extractDefinition".
     */ 
    public BaseOnlyDefinitionStruct extractDefinition() {
        if (_disc!=8) {
            throw new OlapiException("BAD_OPERATION", "extractDefinition");
        }
        return (BaseOnlyDefinitionStruct)_object;
    }
    
    /** 
     * method reference for union member "positionDefinition".
     */ 
    public BaseOnlyDefinitionStruct positionDefinition() {
        if (_disc!=9) {
            throw new OlapiException("BAD_OPERATION", "positionDefinition");
        }
        return (BaseOnlyDefinitionStruct)_object;
    }
    
    /** 
     * method reference for union member "valueDefinition".
     */ 
    public ValueDefinitionStruct valueDefinition() {
        if (_disc!=10) {
            throw new OlapiException("BAD_OPERATION", "valueDefinition");
        }
        return (ValueDefinitionStruct)_object;
    }
    
    /** 
     * method reference for union member "dynamicDefinition".
     */ 
    public DynamicDefinitionStruct dynamicDefinition() {
        if (_disc!=11) {
            throw new OlapiException("BAD_OPERATION", "dynamicDefinition");
        }
        return (DynamicDefinitionStruct)_object;
    }
    
    /** 
     * method reference for union member "idOnly".
     */ 
    public void idOnly(String value) {
        // Each setter replaces both fields together, so a union holds exactly one member at a
        // time. Null values are stored as given.
        this._disc = (short)0;
        this._object = value;
    }
    
    /** 
     * method reference for union member "hiddenDefinition".
     */ 
    public void hiddenDefinition(MetadataDefinitionStruct value) {
        this._disc = (short)1;
        this._object = value;
    }
    
    /** 
     * method reference for union member "metadataPropertyDefinition".
     */ 
    public void metadataPropertyDefinition(MetadataDefinitionStruct value) {
        this._disc = (short)2;
        this._object = value;
    }
    
    /** 
     * method reference for union member "constantListDefinition".
     */ 
    public void constantListDefinition(ConstantListDefinitionStruct value) {
        this._disc = (short)3;
        this._object = value;
    }
    
    /** 
     * method reference for union member "rangeDefinition".
     */ 
    public void rangeDefinition(RangeDefinitionStruct value) {
        this._disc = (short)4;
        this._object = value;
    }
    
    /** 
     * method reference for union member "aliasDefinition".
     */ 
    public void aliasDefinition(BaseOnlyDefinitionStruct value) {
        this._disc = (short)5;
        this._object = value;
    }
    
    /** 
     * method reference for union member "distinctDefinition".
     */ 
    public void distinctDefinition(BaseOnlyDefinitionStruct value) {
        this._disc = (short)6;
        this._object = value;
    }
    
    /** 
     * method reference for union member "joinDefinition".
     */ 
    public void joinDefinition(JoinDefinitionStruct value) {
        this._disc = (short)7;
        this._object = value;
    }
    
    /** 
     * method reference for union member "extractDefinition".
     */ 
    public void extractDefinition(BaseOnlyDefinitionStruct value) {
        this._disc = (short)8;
        this._object = value;
    }
    
    /** 
     * method reference for union member "positionDefinition".
     */ 
    public void positionDefinition(BaseOnlyDefinitionStruct value) {
        this._disc = (short)9;
        this._object = value;
    }
    
    /** 
     * method reference for union member "valueDefinition".
     */ 
    public void valueDefinition(ValueDefinitionStruct value) {
        this._disc = (short)10;
        this._object = value;
    }
    
    /** 
     * method reference for union member "dynamicDefinition".
     */ 
    public void dynamicDefinition(DynamicDefinitionStruct value) {
        this._disc = (short)11;
        this._object = value;
    }
}
