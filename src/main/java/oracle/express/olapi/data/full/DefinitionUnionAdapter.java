/*
 * Wraps one of two definition union types behind a single interface, so callers can read or set
 * each definition branch without knowing which kind they hold. The choice is made once, by
 * whichever constructor is called, and is recorded in m_isPost92. Every accessor and mutator then
 * tests that flag and forwards to the same-named method on the wrapped union. Only the post-92
 * union has a recursive join definition, so both recursiveJoinDefinition methods throw
 * ExpressUnsupportedFeatureException on an adapter built from a DefinitionUnion.
 */
package oracle.express.olapi.data.full;

import oracle.express.ExpressUnsupportedFeatureException;
import oracle.express.idl.ExpressOlapiDataSourceModule.BaseOnlyDefinitionStruct;
import oracle.express.idl.ExpressOlapiDataSourceModule.ConstantListDefinitionStruct;
import oracle.express.idl.ExpressOlapiDataSourceModule.DefinitionPost92Union;
import oracle.express.idl.ExpressOlapiDataSourceModule.DefinitionUnion;
import oracle.express.idl.ExpressOlapiDataSourceModule.DynamicDefinitionStruct;
import oracle.express.idl.ExpressOlapiDataSourceModule.JoinDefinitionStruct;
import oracle.express.idl.ExpressOlapiDataSourceModule.MetadataDefinitionStruct;
import oracle.express.idl.ExpressOlapiDataSourceModule.RangeDefinitionStruct;
import oracle.express.idl.ExpressOlapiDataSourceModule.RecursiveJoinDefinitionStruct;
import oracle.express.idl.ExpressOlapiDataSourceModule.ValueDefinitionStruct;

final class DefinitionUnionAdapter {

    /**
     * Fixed by the constructor: true means m_defUnionPost92 is the wrapped union and
     * m_defUnion9202 stays null, false means the reverse. No method reassigns it, so an adapter
     * never switches kind.
     */
    private boolean m_isPost92 = false;
    
    /**
     * The constructor body runs after field initializers, so it overrides these initial nulls and
     * the false above. Exactly one of the two union fields is ever assigned.
     */
    private DefinitionUnion m_defUnion9202 = null;
    private DefinitionPost92Union m_defUnionPost92 = null;

    /**
     * Stores the argument as given, so a null union fails only later, with NullPointerException,
     * on the first forwarded call.
     */
    public DefinitionUnionAdapter(DefinitionUnion defUnion) {
        m_isPost92 = false;
        m_defUnion9202 = defUnion;
    }

    public DefinitionUnionAdapter(DefinitionPost92Union defUnionPost92) {
        m_isPost92 = true;
        m_defUnionPost92 = defUnionPost92;
    }

    /**
     * Gives callers access to the raw DefinitionUnion. If the adapter was built from a
     * DefinitionPost92Union, it throws ExpressUnsupportedFeatureException rather than returning
     * null.
     */
    public DefinitionUnion getDefinitionUnion() {
        if (m_isPost92)
            throw new ExpressUnsupportedFeatureException();
        return m_defUnion9202;        
    }
    
    /**
     * Mirror of getDefinitionUnion: throws unless the adapter was built from a
     * DefinitionPost92Union.
     */
    public DefinitionPost92Union getDefinitionPost92Union() {
        if (!m_isPost92)
            throw new ExpressUnsupportedFeatureException();
        return m_defUnionPost92;        
    }
    
    /**
     * Returns the wrapped union's own discriminator, which tells callers which of the branch
     * accessors below holds the definition.
     */
    public short discriminator() {
        if (m_isPost92)
            return m_defUnionPost92.discriminator();
        return m_defUnion9202.discriminator();        
    }
    public String idOnly() {
        if (m_isPost92)
            return m_defUnionPost92.idOnly();
        return m_defUnion9202.idOnly();        
    }
    public MetadataDefinitionStruct hiddenDefinition() {
        if (m_isPost92)
            return m_defUnionPost92.hiddenDefinition();
        return m_defUnion9202.hiddenDefinition();        
    }
    public MetadataDefinitionStruct metadataPropertyDefinition() {
        if (m_isPost92)
            return m_defUnionPost92.metadataPropertyDefinition();
        return m_defUnion9202.metadataPropertyDefinition();        
    }
    public ConstantListDefinitionStruct constantListDefinition() {
        if (m_isPost92)
            return m_defUnionPost92.constantListDefinition();
        return m_defUnion9202.constantListDefinition();        
    }
    public RangeDefinitionStruct rangeDefinition() {
        if (m_isPost92)
            return m_defUnionPost92.rangeDefinition();
        return m_defUnion9202.rangeDefinition();        
    }
    public BaseOnlyDefinitionStruct aliasDefinition() {
        if (m_isPost92)
            return m_defUnionPost92.aliasDefinition();
        return m_defUnion9202.aliasDefinition();        
    }
    public BaseOnlyDefinitionStruct distinctDefinition() {
        if (m_isPost92)
            return m_defUnionPost92.distinctDefinition();
        return m_defUnion9202.distinctDefinition();        
    }
    public JoinDefinitionStruct joinDefinition() {
        if (m_isPost92)
            return m_defUnionPost92.joinDefinition();
        return m_defUnion9202.joinDefinition();        
    }
    public BaseOnlyDefinitionStruct extractDefinition() {
        if (m_isPost92)
            return m_defUnionPost92.extractDefinition();
        return m_defUnion9202.extractDefinition();        
    }
    public BaseOnlyDefinitionStruct positionDefinition() {
        if (m_isPost92)
            return m_defUnionPost92.positionDefinition();
        return m_defUnion9202.positionDefinition();        
    }
    public ValueDefinitionStruct valueDefinition() {
        if (m_isPost92)
            return m_defUnionPost92.valueDefinition();
        return m_defUnion9202.valueDefinition();        
    }
    public DynamicDefinitionStruct dynamicDefinition() {
        if (m_isPost92)
            return m_defUnionPost92.dynamicDefinition();
        return m_defUnion9202.dynamicDefinition();        
    }
    /**
     * The only getter without a DefinitionUnion branch: for that kind it throws
     * ExpressUnsupportedFeatureException instead of forwarding.
     */
    public RecursiveJoinDefinitionStruct recursiveJoinDefinition() {
        if (m_isPost92)
            return m_defUnionPost92.recursiveJoinDefinition();
        throw new ExpressUnsupportedFeatureException();
    }
    
    /**
     * Setters use the same flag test as the getters and forward the value unchanged to the wrapped
     * union.
     */
    public void idOnly(String n) {
        if (m_isPost92)
            m_defUnionPost92.idOnly(n);
        else
            m_defUnion9202.idOnly(n);        
    }
    
    public void hiddenDefinition(MetadataDefinitionStruct s) {
        if (m_isPost92)
            m_defUnionPost92.hiddenDefinition(s);
        else
            m_defUnion9202.hiddenDefinition(s);        
    }
    
    public void metadataPropertyDefinition(MetadataDefinitionStruct s) {
        if (m_isPost92)
            m_defUnionPost92.metadataPropertyDefinition(s);
        else
            m_defUnion9202.metadataPropertyDefinition(s);        
    }
    
    public void constantListDefinition(ConstantListDefinitionStruct s) {
        if (m_isPost92)
            m_defUnionPost92.constantListDefinition(s);
        else
            m_defUnion9202.constantListDefinition(s);        
    }
    
    public void rangeDefinition(RangeDefinitionStruct s) {
        if (m_isPost92)
            m_defUnionPost92.rangeDefinition(s);
        else
            m_defUnion9202.rangeDefinition(s);        
    }
    
    public void aliasDefinition(BaseOnlyDefinitionStruct s) {
        if (m_isPost92)
            m_defUnionPost92.aliasDefinition(s);
        else
            m_defUnion9202.aliasDefinition(s);        
    }
    
    public void distinctDefinition(BaseOnlyDefinitionStruct s) {
        if (m_isPost92)
            m_defUnionPost92.distinctDefinition(s);
        else
            m_defUnion9202.distinctDefinition(s);        
    }
    
    public void joinDefinition(JoinDefinitionStruct s) {
        if (m_isPost92)
            m_defUnionPost92.joinDefinition(s);
        else
            m_defUnion9202.joinDefinition(s);        
    }
    
    public void extractDefinition(BaseOnlyDefinitionStruct s) {
        if (m_isPost92)
            m_defUnionPost92.extractDefinition(s);
        else
            m_defUnion9202.extractDefinition(s);        
    }
    
    public void positionDefinition(BaseOnlyDefinitionStruct s) {
        if (m_isPost92)
            m_defUnionPost92.positionDefinition(s);
        else
            m_defUnion9202.positionDefinition(s);        
    }
    
    public void valueDefinition(ValueDefinitionStruct s) {
        if (m_isPost92)
            m_defUnionPost92.valueDefinition(s);
        else
            m_defUnion9202.valueDefinition(s);        
    }
    
    public void dynamicDefinition(DynamicDefinitionStruct s) {
        if (m_isPost92)
            m_defUnionPost92.dynamicDefinition(s);
        else
            m_defUnion9202.dynamicDefinition(s);        
    }
    
    /**
     * As with the getter, a DefinitionUnion has no recursive join branch, so setting one on such
     * an adapter throws ExpressUnsupportedFeatureException and leaves the union untouched.
     */
    public void recursiveJoinDefinition(RecursiveJoinDefinitionStruct s) {
        if (m_isPost92)
            m_defUnionPost92.recursiveJoinDefinition(s);
        else
            throw new ExpressUnsupportedFeatureException();
    }
}
