/*
 * Copies metadata objects by visiting them. createCopy dispatches the object to one shared visitor
 * and passes a CopyPolicy as the context. The matching visit method creates the target through the
 * object's provider factory, using a clone ID from the provider's naming convention. Each visit
 * copies its type-specific references first, then goes up the helper chain (dimensioned object,
 * subdimension, model) to copyMdmObject. copyMdmObject copies "MdmType" as an external reference,
 * registers the source-target pair with the policy and copies the remaining properties as down
 * references; every visit needs a CopyPolicy as context or the casts throw.
 */
package oracle.olapi.metadata.mdm;

import oracle.olapi.internal.CopyPolicy;

class MdmCopyVisitor implements Mdm10_1_0_3_ObjectVisitor
{
  /**
   * This instance holds no copy state; all of it lives in the CopyPolicy passed as context.
   */
  private static MdmCopyVisitor sInstance = new MdmCopyVisitor();

  private MdmCopyVisitor() { }

  private static MdmCopyVisitor getInstance() {
    return sInstance;
  }

  public static MdmObject createCopy(MdmObject object, CopyPolicy context) {
    // The result is whatever the object's own visit method returns, so the concrete copy type
    // follows the object's class.
    return (MdmObject)object.acceptVisitor(getInstance(), context);
  }

  private MdmObject copyMdmObject(MdmObject object, MdmObject from, Object context) {
    copyExternalProperty(object, from, context, "MdmType");
    copyRemainingProperties(object, from, context);
    return object;
  }

  private MdmDimensionedObject copyDimensionedObject(MdmDimensionedObject target, MdmDimensionedObject from, Object context) {
    // The dimension reference is handed to the policy as an external reference, not copied as a
    // child.
    copyExternalProperty(target, from, context, "DimRef");
    return (MdmDimensionedObject)copyMdmObject(target, from, context);
  }

  public Object visitMdmAttribute(MdmAttribute object, Object context) {
    MdmAttribute target = getMdmObjectFactory(object).createAttribute(generateCloneID(object));
    return copyDimensionedObject(target, object, context);
  }

  public Object visitMdmMeasure(MdmMeasure object, Object context) {
    MdmMeasure target = getMdmObjectFactory(object).createMeasure(generateCloneID(object));
    /* a measure without a source map carries its source definition over to the copy */
    if (object.getSourceMap() == null)
      target.setSourceDefinition(object.getSourceDefinition());
    return copyDimensionedObject(target, object, context);
  }

  private MdmSubDimension copySubDimension(MdmSubDimension target, MdmSubDimension from, Object context) {
    MdmPrimaryDimension primary = from.getPrimaryDimension();
    // The policy's copyUpReference decides which primary dimension the copy points at. That result
    // is set on the target before the generic property copy runs.
    primary = (MdmPrimaryDimension)((CopyPolicy)context).copyUpReference(primary);
    target.setPrimaryDimension(primary);
    return (MdmSubDimension)copyMdmObject(target, from, context);
  }

  public Object visitMdmLevel(MdmLevel object, Object context) {
    MdmLevel target = getMdmObjectFactory(object).createLevel(generateCloneID(object));
    // A level's "ID" is copied as an up reference before the shared subdimension copy.
    copyUpProperty(target, object, context, "ID");
    return copySubDimension(target, object, context);
  }

  public Object visitMdmLevelHierarchy(MdmLevelHierarchy object, Object context) {
    MdmLevelHierarchy target = getMdmObjectFactory(object).createLevelHierarchy(generateCloneID(object));
    return copySubDimension(target, object, context);
  }

  public Object visitMdmValueHierarchy(MdmValueHierarchy object, Object context) {
    MdmValueHierarchy target = getMdmObjectFactory(object).createValueHierarchy(generateCloneID(object));
    return copySubDimension(target, object, context);
  }

  private MdmPrimaryDimension copyPrimaryDimension(MdmPrimaryDimension target, MdmPrimaryDimension from, Object context) {
    return (MdmPrimaryDimension)copyMdmObject(target, from, context);
  }

  public Object visitMdmMeasureDimension(MdmMeasureDimension object, Object context) {
    MdmMeasureDimension target = getMdmObjectFactory(object).createMeasureDimension(generateCloneID(object));
    return copyPrimaryDimension(target, object, context);
  }

  public Object visitMdmStandardDimension(MdmStandardDimension object, Object context) {
    MdmStandardDimension target = getMdmObjectFactory(object).createStandardDimension(generateCloneID(object));
    return copyPrimaryDimension(target, object, context);
  }

  public Object visitMdmTimeDimension(MdmTimeDimension object, Object context) {
    MdmTimeDimension target = getMdmObjectFactory(object).createTimeDimension(generateCloneID(object));
    return copyPrimaryDimension(target, object, context);
  }

  public Object visitMdmSchema(MdmSchema object, Object context) {
    MdmSchema target = getMdmObjectFactory(object).createSchema(generateCloneID(object));
    return copyMdmObject(target, object, context);
  }

  private MdmModel copyMdmModel(MdmModel target, MdmModel from, Object context) {
    // The source model's manager content is copied into the target's manager before any properties
    // are copied.
    from.getManager().copyTo(target.getManager());
    return (MdmModel)copyMdmObject(target, from, context);
  }

  public Object visitMdmDimensionCalculationModel(MdmDimensionCalculationModel object, Object context) {  
    MdmDimensionCalculationModel target = getMdmObjectFactory(object).createDimensionCalculationModel(generateCloneID(object));
    // Calculation models copy "DimRef" as an up reference, whereas dimensioned objects pass it as
    // an external reference.
    copyUpProperty(target, object, context, "DimRef");
    return copyMdmModel(target, object, context);
  }
  
  private MdmDimensionedObjectModel copyMdmDimensionedObjectModel(MdmDimensionedObjectModel target, MdmDimensionedObjectModel from, Object context) {
    return (MdmDimensionedObjectModel)copyMdmModel(target, from, context);
  }

  public Object visitMdmAttributeModel(MdmAttributeModel object, Object context) {
    MdmAttributeModel target = getMdmObjectFactory(object).createAttributeModel(generateCloneID(object));
    // "AttRef" here, and "MeasRef" for measure models, point from a model back to its attribute or
    // measure, so they are copied as up references.
    copyUpProperty(target, object, context, "AttRef");
    return copyMdmDimensionedObjectModel(target, object, context);
  }

  public Object visitMdmMeasureModel(MdmMeasureModel object, Object context) {
    MdmMeasureModel target = getMdmObjectFactory(object).createMeasureModel(generateCloneID(object));
    copyUpProperty(target, object, context, "MeasRef");
    return copyMdmDimensionedObjectModel(target, object, context);
  }
    
  public Object visitMdmStandardMember(MdmStandardMember object, Object context) {
    MdmStandardMember target = getMdmObjectFactory(object).createStandardMember(generateCloneID(object));
    // Members copy their source definition directly. Their level, parent-level and value-hierarchy
    // references are kept as external references.
    target.setSourceDefinition(object.getSourceDefinition());
    copyExternalProperty(target, object, context, "LevelRef");
    copyExternalProperty(target, object, context, "ParentLevelRef");
    copyExternalProperty(target, object, context, "ValueHierRef");
    return copyMdmObject(target, object, context);
  }

  public Object visitMdmTimeMember(MdmTimeMember object, Object context) {
    MdmTimeMember target = getMdmObjectFactory(object).createTimeMember(generateCloneID(object));
    target.setSourceDefinition(object.getSourceDefinition());
    copyExternalProperty(target, object, context, "LevelRef");
    copyExternalProperty(target, object, context, "ParentLevelRef");
    copyExternalProperty(target, object, context, "ValueHierRef");
    return copyMdmObject(target, object, context);
  }
  
  private void copyUpProperty(MdmObject target, MdmObject from, Object context, String propertyName) {
    // The three property helpers differ only in the reference type passed to copyPropertyTo, which
    // tells the policy how to treat the referenced object.
    from.copyPropertyTo(target, propertyName, (CopyPolicy)context, CopyPolicy.UP_REFERENCE_TYPE);
  }
  
  private void copyExternalProperty(MdmObject target, MdmObject from, Object context, String propertyName) {
    from.copyPropertyTo(target, propertyName, (CopyPolicy)context, CopyPolicy.EXTERNAL_REFERENCE_TYPE);
  }

  private void copyRemainingProperties(MdmObject target, MdmObject from, Object context) {
    CopyPolicy policy = (CopyPolicy)context;
    // The pair is registered before copyAllPropertiesTo runs, so the policy already maps from to
    // target while the down-referenced properties are copied.
    policy.registerCopy(from, target);
    from.copyAllPropertiesTo(target, policy, CopyPolicy.DOWN_REFERENCE_TYPE);
  }

  private MdmObjectFactory getMdmObjectFactory(MdmObject object) {
    // The factory and the clone ID both come from the source object's own metadata provider, so
    // the copy is created in that same provider.
    MdmMetadataProvider mmp = (MdmMetadataProvider)object.m_MetadataProvider;
    return mmp.getMdmObjectFactory();
  }
  
  private String generateCloneID(MdmObject object) {
    MdmMetadataProvider mmp = (MdmMetadataProvider)object.m_MetadataProvider;
    return mmp.getMdmNamingConvention().generateCloneID(object);
  }
}
