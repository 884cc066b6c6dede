package oracle.express.aw;

import oracle.olapi.metadata.mdm.MdmLevel;
import oracle.olapi.metadata.mdm.MdmLevelHierarchy;
import oracle.olapi.metadata.mtm.MtmInvalidMetadataException;

/**
 * <p>The AWHelper10 helps interfacing with the 10.x AW in order to execute the necessary functions,
 * using the DML support programs of the {@link #DMLSUPPORT_AW} workspace.</p>
 */
public class AWHelper10 extends AWHelper
{
   /**
    * This field is public and not final, so a change to it affects every instance's attach, check
    * and detach.
    */
   public static String DMLSUPPORT_AW = "SYS.AWXML";

   public AWHelper10(AWMetadataLookup lookup)
   {
      super(lookup);
   }

   /**
    * Attaches the DML support AW if it is not attached yet and checks that the support programs exist.
    * The support AW is detached again if it was attached here and the check failed.
    */
   protected boolean initialize()
   {
      boolean ret = false;
      boolean present = false;
      try
      {
         present = isDMLSupportPresent();
         // The support AW is attached only if it was not already attached, so a session's own
         // attachment is never undone below.
         if (!present) attachDMLSupport();

         // The attach program is the only one checked; the other support programs are assumed to
         // come from the same AW.
         ret = spl.evaluateBooleanExpression("EXISTS('" + ATTACHAW_PROGNAME + "') EQ TRUE");
      }
      catch (Exception e)
      {
         return false;
      }
      finally
      {
         // This also runs after an exception, so a support AW attached by this call is always
         // detached when initialization fails.
         if (!ret && !present) detachDMLSupport();
      }
      return ret;
   }

   /**
    * Returns true if the DML support AW is attached.
    * 
    */
   protected boolean isDMLSupportPresent() throws Exception
   {
      return spl.evaluateBooleanExpression("AW(ATTACHED '" + DMLSUPPORT_AW + "') EQ TRUE");
   }

   /**
    * Attaches the DML support AW read-only.
    * 
    */
   protected void attachDMLSupport() throws Exception
   {
      // LAST puts the support AW at the end of the attach list, so objects with the same name in
      // AWs attached earlier are found first.
      spl.executeCommand("AW ATTACH " + DMLSUPPORT_AW + " RO LAST");
   }

   protected void detachDMLSupport()
   {
      try
      {
         // Failures are ignored because this runs in cleanup after an error.
         spl.executeCommand("AW DETACH NOQ " + DMLSUPPORT_AW);
      }
      catch (Exception e)
      {
      }
   }

   /**
    * Return the AW name of the hierarchy.
    */
   public String getHierarchyName(MdmLevelHierarchy lh)
   {
      String mdmName = lh.getID();
      int lastDot = mdmName.lastIndexOf('.');
      // An ID without a dot gives an empty name, not the whole ID.
      if (lastDot < 0) return "";

      String awName = mdmName.substring(lastDot + 1);
      return awName;
   }

   /**
    * Return the AW name of the given level.
    */
   public String getLevelName(MdmLevel level) throws MtmInvalidMetadataException
   {
      MdmLevelHierarchy lh = level.getLevelHierarchy();
      int position = findLevelPosition(level);

      // A level not found in its hierarchy returns null before any DML runs.
      if (position < 0) return null;

      String awdim = getAWName(lh);
      String awhier = getHierarchyName(lh);

      // The AW and hierarchy names are passed as quoted text, but the position is passed as an
      // integer literal.
      return evaluateDMLFunction(LEVELBYPOS_PROGNAME, new String[] { quote(awdim), quote(awhier), Integer.toString(position) });
   }

   /**
    * Return the AW name of the family relation.
    */
   public String getFamilyRelation(MdmLevelHierarchy lh) throws MtmInvalidMetadataException
   {
      return evaluateDMLFunctionWithQuotedArgument(FAMILYREL_PROGNAME, getAWName(lh));
   }

   /**
    * Return the AW name of the hierarchy dimension.
    */
   public String getHierarchyDimension(MdmLevelHierarchy lh) throws MtmInvalidMetadataException
   {
      return evaluateDMLFunctionWithQuotedArgument(HIERDIM_PROGNAME, getAWName(lh));
   }

   /**
    * Return the AW name of the level dimension.
    */
   public String getLevelDimension(MdmLevelHierarchy lh) throws MtmInvalidMetadataException
   {
      return evaluateDMLFunctionWithQuotedArgument(LEVELDIM_PROGNAME, getAWName(lh));
   }

   /**
    * Return the AW name of the level relation.
    */
   public String getLevelRelation(MdmLevelHierarchy lh) throws MtmInvalidMetadataException
   {
      return evaluateDMLFunctionWithQuotedArgument(LEVELREL_PROGNAME, getAWName(lh));
   }

   /**
    * Return the AW name of the parent relation.
    */
   public String getParentRelation(MdmLevelHierarchy lh) throws MtmInvalidMetadataException
   {
      return evaluateDMLFunctionWithQuotedArgument(PARENTREL_PROGNAME, getAWName(lh));
   }

   /**
    * Return the contents of the AW attribute for the level hierarchy.
    */
   public String getTimeSpan(MdmLevelHierarchy lh) throws MtmInvalidMetadataException
   {
      return evaluateDMLFunctionWithQuotedArgument(TIMESPAN_PROGNAME, getAWName(lh));
   }

   /**
    * Return the contents of the AW attribute for the level hierarchy.
    */
   public String getEnddate(MdmLevelHierarchy lh) throws MtmInvalidMetadataException
   {
      return evaluateDMLFunctionWithQuotedArgument(ENDDATE_PROGNAME, getAWName(lh));
   }
}
