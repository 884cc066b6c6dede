/*
 * Builds MTM metadata objects, each tied to this factory's metadata provider. Every create method
 * constructs its object and passes it through the private registerObject. Only when the factory is
 * not persistent does that step give the object a transient ID, drawn from a counter that all
 * instances share. createPartitionedCube also hands the new cube to the provider when that
 * provider is an MdmMetadataProvider. The typed createDerivedAttributeMap builds on the untyped
 * one and then checks the type.
 */
package oracle.olapi.metadata.mtm;

import oracle.olapi.metadata.BaseMetadataObjectFactory;
import oracle.olapi.metadata.BaseMetadataProvider;
import oracle.olapi.metadata.mdm.MdmMetadataProvider;

/**
  * An MTM object factory which can be used to create 
  * MTM objects.
  */  
public final class MtmObjectFactory
  extends BaseMetadataObjectFactory
{
  /**
   * The provider is kept by the base factory and read back through getMetadataProvider, so every
   * object made here belongs to the same provider.
   */
  public MtmObjectFactory(BaseMetadataProvider metadataProvider)
  {
    super(metadataProvider);
  }

  public MtmAggregationSpecification createAggregationSpecification()
  {
   MtmAggregationSpecification as = new MtmAggregationSpecification(getMetadataProvider());
   registerObject(as);
   return as;
  }

  public MtmRDBMSColumnExpression createRDBMSColumnExpression()
  {
    MtmRDBMSColumnExpression ce = new MtmRDBMSColumnExpression(getMetadataProvider());
    registerObject(ce);
    return ce;
  }
  
  public MtmAWColumnExpression createAWColumnExpression()
  {
    MtmAWColumnExpression ce = new MtmAWColumnExpression(getMetadataProvider());
    registerObject(ce);
    return ce;
  }

  public MtmCompoundExpression createCompoundExpression()
  {
    MtmCompoundExpression ce = new MtmCompoundExpression(getMetadataProvider());
    registerObject(ce);
    return ce;
  }

  public MtmCompoundTable createCompoundTable()
  {
    MtmCompoundTable ct = new MtmCompoundTable(getMetadataProvider());
    registerObject(ct);
    return ct;
  }
  
  public MtmDerivedAttributeMap createDerivedAttributeMap()
  {
    MtmDerivedAttributeMap dam = new MtmDerivedAttributeMap(getMetadataProvider());
    registerObject(dam);
    return dam;
  }

  /**
   * Creates a derived attribute map with the supplied type.
   */
  public MtmDerivedAttributeMap createDerivedAttributeMap(String type)
  {
    // The map is created and registered before its type is checked. If the type is not in
    // MtmXMLTags.DERIVED_ATTRIBUTE_TYPES, setDerivedAttributeType throws MetadataFactoryException.
    // The map, already registered when the factory is non-persistent, is then never returned to
    // the caller.
    MtmDerivedAttributeMap derAtt = createDerivedAttributeMap();

    // setDerivedAttributeType is package-private, so outside this package a type can only be given
    // through this method.
    derAtt.setDerivedAttributeType(type);

    return derAtt;
  }

  public MtmDimensionOrderSpecification createDimensionOrderSpecification()
  {
    MtmDimensionOrderSpecification dos = new MtmDimensionOrderSpecification(getMetadataProvider());
    registerObject(dos);
    return dos;
  }


  public MtmFirstLastAggregationStep createFirstLastAggregationStep()
  {
    MtmFirstLastAggregationStep sas = new MtmFirstLastAggregationStep(getMetadataProvider());
    registerObject(sas);
    return sas;
  }

  public MtmLevelMap createLevelMap()
  {
    MtmLevelMap lm = new MtmLevelMap(getMetadataProvider());
    registerObject(lm);
    return lm;
  }

  public MtmLiteralExpression createLiteralExpression()
  {
    MtmLiteralExpression le = new MtmLiteralExpression(getMetadataProvider());
    registerObject(le);
    return le;
  }

  public MtmMeasureMap createMeasureMap()
  {
    MtmMeasureMap mm = new MtmMeasureMap(getMetadataProvider());
    registerObject(mm);
    return mm;
  }

  public MtmNoAggregationStep createNoAggregationStep()
  {
    MtmNoAggregationStep nas = new MtmNoAggregationStep(getMetadataProvider());
    registerObject(nas);
    return nas;
  }

  public MtmPartitionedCube createPartitionedCube()
  {
    MtmPartitionedCube pc = new MtmPartitionedCube(getMetadataProvider());
    registerObject(pc);
    // Other provider types get only the factory registration done just above; the extra
    // registerCube call happens only for an MdmMetadataProvider.
    if(getMetadataProvider() instanceof MdmMetadataProvider)
    {
      ((MdmMetadataProvider)getMetadataProvider()).registerCube(pc);
    }

    return pc;    
  }

  public MtmSelectStatement createSelectStatement()
  {
    MtmSelectStatement sem = new MtmSelectStatement(getMetadataProvider());
    registerObject(sem);
    return sem;
  }

  public MtmSimpleAggregationStep createSimpleAggregationStep()
  {
    MtmSimpleAggregationStep sas = new MtmSimpleAggregationStep(getMetadataProvider());
    registerObject(sas);
    return sas;
  }

  public MtmSolvedCube createSolvedCube()
  {
    MtmSolvedCube sc = new MtmSolvedCube(getMetadataProvider());
    registerObject(sc);
    return sc;    
  }

  public MtmSolvedETCubeDimensionality createSolvedETCubeDimensionality()
  {
    MtmSolvedETCubeDimensionality sd = new MtmSolvedETCubeDimensionality(getMetadataProvider());
    registerObject(sd);
    return sd;    
  }

  public MtmSolvedGroupingSetCubeDimensionality createSolvedGroupingSetCubeDimensionality()
  {
    MtmSolvedGroupingSetCubeDimensionality sd = new MtmSolvedGroupingSetCubeDimensionality(getMetadataProvider());
    registerObject(sd);
    return sd;
  }

  public MtmSolvedLevelHierarchyMap createSolvedLevelHierarchyMap()
  {
    MtmSolvedLevelHierarchyMap sl = new MtmSolvedLevelHierarchyMap(getMetadataProvider());
    registerObject(sl);
    return sl;
  }

  public MtmSolvedRollupCubeDimensionality createSolvedRollupCubeDimensionality()
  {
    MtmSolvedRollupCubeDimensionality sd = new MtmSolvedRollupCubeDimensionality(
                                               getMetadataProvider());
    registerObject(sd);
    return sd;            
  }

  public MtmStoredAttributeMap createStoredAttributeMap()
  {
    MtmStoredAttributeMap am = new MtmStoredAttributeMap(getMetadataProvider());
    registerObject(am);
    return am;
  }


  public MtmRdbmsTableOrView createRdbmsTableOrView()
  {
    MtmRdbmsTableOrView ta = new MtmRdbmsTableOrView(getMetadataProvider());
    registerObject(ta);
    return ta;
  }
  
  public MtmAWView createAWView()
  {
    MtmAWView av = new MtmAWView(getMetadataProvider());
    registerObject(av);
    return av;
  }

  public MtmUnsolvedCube createUnsolvedCube()
  {
    MtmUnsolvedCube uc = new MtmUnsolvedCube(getMetadataProvider());
    registerObject(uc);
    return uc;
  }

  public MtmUnsolvedCubeDimensionality createUnsolvedCubeDimensionality()
  {
    MtmUnsolvedCubeDimensionality ud =
      new MtmUnsolvedCubeDimensionality(getMetadataProvider());
    registerObject(ud);
    return ud;
  }

  public MtmUnsolvedLevelHierarchyMap createUnsolvedLevelHierarchyMap()
  {
    MtmUnsolvedLevelHierarchyMap ul =
      new MtmUnsolvedLevelHierarchyMap(getMetadataProvider());
    registerObject(ul);
    return ul;

  }

  public MtmCustomExpression createCustomExpression()
  {
    MtmCustomExpression ce = new MtmCustomExpression(getMetadataProvider());
    registerObject(ce);
    return ce;
  }
  
  public MtmValueLevelHierarchyMap createValueLevelHierarchyMap()
  {
    MtmValueLevelHierarchyMap ml =
      new MtmValueLevelHierarchyMap(getMetadataProvider());
    registerObject(ml);
    return ml;

  }

  // 
  // Registration / Transient object helper
  //
  private static int COUNT = 0;
  /**
   * COUNT is static, so IDs come from one sequence for every factory instance. Because the class
   * is final, getClass() is always MtmObjectFactory.class, and all instances lock the same
   * monitor. For example, the first call in a fresh class yields "CMtm.0" and the next, from any
   * instance, "CMtm.1". After Integer.MAX_VALUE the int increment wraps to Integer.MIN_VALUE,
   * giving IDs such as "CMtm.-2147483648".
   */
  private String generateNewTransientID()
  {
    String s;
    synchronized(getClass())
    {
      // The post-increment uses COUNT's old value in the string and bumps it within the same
      // locked block, so two threads cannot receive the same number.
      s = "CMtm." + COUNT++;
    }
    return s;
  }

  /**
   * This one-argument overload is private, while the two-argument registerObject it calls is
   * inherited. Each create method routes through here, so the persistence check is made in one
   * place only.
   */
  private void registerObject(MtmObject obj)
  {
    // For a persistent factory nothing is registered here, and the object gets no transient ID
    // from this factory.
    if(!isPersistentObjectFactory())
    {
      registerObject(obj, generateNewTransientID());
    }
  }

  public MtmPrimaryDimensionMap createPrimaryDimensionMap()
  {
    MtmPrimaryDimensionMap map = new MtmPrimaryDimensionMap(getMetadataProvider());
    registerObject(map);
    return map;
  }

  public MtmWeightedAverageAggregationStep createWeightedAverageAggregationStep()
  {
    MtmWeightedAverageAggregationStep was = new MtmWeightedAverageAggregationStep(
                                                getMetadataProvider());
    registerObject(was);
    return was;
  }  
}
