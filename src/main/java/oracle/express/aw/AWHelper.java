package oracle.express.aw;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import oracle.express.spl.NAValueException;
import oracle.express.spl.SPLExecutor;
import oracle.olapi.metadata.mdm.MdmLevel;
import oracle.olapi.metadata.mdm.MdmLevelHierarchy;
import oracle.olapi.metadata.mtm.MtmAWColumnExpression;
import oracle.olapi.metadata.mtm.MtmAWView;
import oracle.olapi.metadata.mtm.MtmInvalidMetadataException;
import oracle.olapi.metadata.mtm.MtmSolvedLevelHierarchyMap;

/**
 * <p>The AWHelper helps interfacing with the AW in order to execute the necessary functions. 
 * The concrete sub-classes of this class must override and implement the following methods:</p>
 * <ul>
 * <li>boolean initialize() - must perform the necessary work in order to be able to execute methods (check availability of DML scripts and definitions)</li>
 * <li>String getEnddate(oracle.olapi.metadata.mdm.MdmLevelHierarchy h) - Return the contents of the AW intrinsic ENDDATE attribute for the level hierarchy h.</li>
 * <li>String getFamilyRelation(oracle.olapi.metadata.mdm.MdmLevelHierarchy h) - Return the AW name of the family relation.</li>
 * <li>String getHierarchyDimension(oracle.olapi.metadata.mdm.MdmLevelHierarchy h) - Return the AW name of the hierarchy dimension.</li>
 * <li>String getLevelDimension(oracle.olapi.metadata.mdm.MdmLevelHierarchy h) - Return the AW name of the level dimension.</li>
 * <li>String getLevelName(oracle.olapi.metadata.mdm.MdmLevel l) - Return the AW name of the level l.</li>
 * <li>String getLevelRelation(oracle.olapi.metadata.mdm.MdmLevelHierarchy h) - Return the AW name of the level relation.</li>
 * <li>String getParentRelation(oracle.olapi.metadata.mdm.MdmLevelHierarchy h) - Return the AW name of the parent relation.</li>
 * <li>String getTimeSpan(oracle.olapi.metadata.mdm.MdmLevelHierarchy h) - Return the contents of the AW intrinsic TIMESPAN attribute for the level hierarchy h.</li>
 * <li>String getHierarchyName(oracle.olapi.metadata.mdm.MdmLevelHierarchy h) - Return the AW name of the hierarchy.</li>
 * </ul>
 */
abstract public class AWHelper
{

   protected AWMetadataLookup m_AWLookup = null;

   protected SPLExecutor spl = null;

   public AWHelper(AWMetadataLookup lookup)
   {
      m_AWLookup = lookup;
      // Both the executor and the connection come from the lookup, so a null lookup or a lookup
      // without a data provider fails here, before any AW is touched.
      spl = new SPLExecutor(m_AWLookup.getDataProvider().getConnection());
      try
      {
         // If initialization throws, spl is left null and every later call that uses spl will
         // throw a NullPointerException instead of returning a value.
         spl.initialize();
      }
      catch (Exception e)
      {
         spl = null;
      }
   }

   /**
    * Must perform the necessary work in order to be able to execute methods (check availability of DML scripts and definitions)
    */
   abstract protected boolean initialize();

   /**
    * Return the contents of the AW attribute for the level hierarchy.
    */
   abstract public String getEnddate(MdmLevelHierarchy lh) throws MtmInvalidMetadataException;

   /**
    * Return the AW name of the family relation.
    */
   abstract public String getFamilyRelation(MdmLevelHierarchy lh) throws MtmInvalidMetadataException;

   /**
    * Return the AW name of the hierarchy dimension.
    */
   abstract public String getHierarchyDimension(MdmLevelHierarchy lh) throws MtmInvalidMetadataException;

   /**
    * Return the AW name of the level dimension.
    */
   abstract public String getLevelDimension(MdmLevelHierarchy lh) throws MtmInvalidMetadataException;

   /**
    * Return the AW name of the given level.
    */
   abstract public String getLevelName(MdmLevel level) throws MtmInvalidMetadataException;

   /**
    * Return the AW name of the level relation.
    */
   abstract public String getLevelRelation(MdmLevelHierarchy lh) throws MtmInvalidMetadataException;

   /**
    * Return the AW name of the hierarchy.
    */
   abstract public String getHierarchyName(MdmLevelHierarchy lh) throws MtmInvalidMetadataException;

   /**
    * Return the AW name of the parent relation.
    */
   abstract public String getParentRelation(MdmLevelHierarchy lh) throws MtmInvalidMetadataException;

   /**
    * Return the contents of the AW attribute for the level hierarchy.
    */
   abstract public String getTimeSpan(MdmLevelHierarchy lh) throws MtmInvalidMetadataException;

   /**
    *  Return the AW object name of the level hierarchy, attaching its AW if needed.
    */
   public String getAWName(MdmLevelHierarchy lh) throws MtmInvalidMetadataException
   {
      try
      {
         // A hierarchy whose map or table is not an AW view fails one of these casts, and the
         // method then returns null without throwing.
         MtmSolvedLevelHierarchyMap lhmap = (MtmSolvedLevelHierarchyMap) lh.getLevelHierarchyMap();
         MtmAWColumnExpression cExpr = (MtmAWColumnExpression) lhmap.getETExpression();
         String awName = ((MtmAWView) lhmap.getTable()).getAWName();
         String tableName = cExpr.getAWObjectName();

         // Only a missing AW name or object name counts as invalid metadata; a failed cast is
         // handled separately below.
         if (awName == null || tableName == null)
         {
            throw new MtmInvalidMetadataException();
         }

         // The AW is attached before its object name is returned, so callers can use the name in
         // DML straight away.
         openAW(awName);
         return tableName;
      }
      catch (ClassCastException e)
      {
         // Callers get null both here and from the DML helpers below, so a null result does not
         // say which step failed.
         return null; // not an AWView!
      }
   }

   /**
    * Return the position of the given level.
    */
   protected int findLevelPosition(MdmLevel level) throws MtmInvalidMetadataException
   {
      MdmLevelHierarchy lh = level.getLevelHierarchy();
      // Called for its side effect of attaching the hierarchy's AW; the returned name is ignored.
      getAWName(lh);
      int position = 0;
      // The position is zero-based in the order the hierarchy lists its levels, so the third level
      // gives 2; -1 means the level is not in its own hierarchy's list.
      for (MdmLevel levelx : ((List<MdmLevel>) lh.getLevels()))
      {
         if (level.equals(levelx)) return position;
         position++;
      }
      return -1;
   }

   /**
    * Ensure that the named AW is attached.
    */
   public void openAW(String awName)
   {
      // The name is cached and attached without its prefix, so "SCOTT.SALES" and "SALES" count as
      // the same AW.
      awName = AWMetadataLookup.removePrefix(awName, '.');

      // The attach program is called only once for each name per helper instance; the name is
      // recorded only if the call succeeded.
      if (attachedAW.contains(awName)) return;
      executeCommand(ATTACHAW_PROGNAME, new String[] { awName });
      if (!m_lastCommandFailed) attachedAW.add(awName);
   }

   private boolean m_lastCommandFailed = false;

   /**
    * This holds only names passed through openAW; it is never cleared, so an AW detached elsewhere
    * is not attached again.
    */
   private Collection attachedAW = new ArrayList();

   public static final String ATTACHAW_PROGNAME = "__AWG.ATTACH";

   public static final String LEVELDIM_PROGNAME = "__AWG.GETLEVELDIM";

   public static final String LEVELREL_PROGNAME = "__AWG.GETLEVELREL";

   public static final String HIERDIM_PROGNAME = "__AWG.GETHIERDIM";

   public static final String FAMILYREL_PROGNAME = "__AWG.GETFAMILYREL";

   public static final String TIMESPAN_PROGNAME = "__AWG.GETTIMESPAN";

   public static final String ENDDATE_PROGNAME = "__AWG.GETENDDATE";

   public static final String PARENTREL_PROGNAME = "__AWG.GETPARENTREL";

   public static final String LEVELBYPOS_PROGNAME = "__AWG.GETLEVELPOS";

   public static final String STOREVAL_VARNAME = "__AWG.SAVED.DIMVAL";

   public static final String STOREVAL_PROGNAME = "__AWG.STOREVAL";

   protected String evaluateDMLFunction(String functionName, String arg)
   {
      // The argument is appended as it is, so the caller must quote it if the function expects a
      // text literal.
      return evaluateDMLFunction(functionName, new String[] { arg });
   }

   protected String quote(String s)
   {
      StringBuffer sb = new StringBuffer(40);
      appendQuotedLine(sb, s);
      return sb.toString();
   }

   protected String evaluateDMLFunctionWithQuotedArgument(String functionName, String arg)
   {
      String ret = null;
      StringBuffer sb = new StringBuffer(80);
      try
      {
         sb.append(functionName);
         sb.append('(');
         // Only this single argument is quoted, so a name with a quote in it, such as O'BRIEN, is
         // sent as 'O\'BRIEN'.
         appendQuotedLine(sb, arg);
         sb.append(')');
         return spl.evaluateStringExpression(sb.toString());
      }
      catch (Exception e)
      {
         return null;
      }
   }

   protected String evaluateDMLFunction(String functionName, String[] argument)
   {
      StringBuffer sb = new StringBuffer(80);
      sb.append(functionName);
      // With a null or empty array the function name is evaluated with no parentheses at all.
      if (argument != null && argument.length > 0)
      {
         for (int i = 0; i < argument.length; i++)
         {
            sb.append(i == 0 ? "(" : ",");
            // The arguments are not quoted here; text values must already be quoted, for example
            // with quote().
            sb.append(argument[i]);
         }
         sb.append(")");
      }
      try
      {
         return spl.evaluateStringExpression(sb.toString());
      }
      catch (Exception e)
      {
         return null;
      }
   }

   /**
    * Defines a DML2 program with the specified name and body.
    * The program object is only defined if it does not exist yet; the body is always set.
    * @param programName - Name of the program to define
    * @param returnType - Return type of the program ("" for a void program).
    * @param body - If not empty, body used to define the program via joinlines.
    */
   protected void defineProgram(String programName, String returnType, String[] body)
   {
      // A null return type is treated as empty, which defines a program that returns nothing.
      defineObject(programName, (returnType != null ? returnType : "") + " PROGRAM");
      // The body is set even when the object already existed, so running this again replaces an
      // older program text.
      defineBlock("PROGRAM", body);
   }

   protected void defineObject(String objectName, String definition)
   {
      try
      {
         // Only an NA result is caught; any other failure from the check or the DEFINE is passed
         // to the caller.
         if (spl.evaluateBooleanExpression("exists('" + objectName + "') eq FALSE"))
         {

            spl.executeCommand("DEFINE " + objectName + " " + definition + " AW EXPRESS");
         }
      }
      catch (NAValueException e)

      {
      }
   }

   protected void executeCommand(String commandName, String[] argument)
   {
      m_lastCommandFailed = false;
      try
      {
         StringBuffer sb = new StringBuffer(80);
         sb.append("CALL ");
         sb.append(commandName);
         // A null argument array throws a NullPointerException here, which the catch below
         // swallows, so the command is never run.
         if (argument.length > 0)
         {
            sb.append("(");
            appendQuotedLine(sb, argument[0]);
            for (int i = 1; i < argument.length; i++)
            {
               sb.append(",");
               appendQuotedLine(sb, argument[i]);
            }
            sb.append(")");
         }
         // Failures are swallowed; only m_lastCommandFailed tells callers such as openAW whether the call worked.
         spl.executeCommand(sb.toString());
      }
      catch (Exception e)
      {
         m_lastCommandFailed = true;
      }
   }

   /**
    * Defines a DML2 'block', with the specified type and body. 
    * @param blockType - A string that contains the name of the block which should be used ("PROGRAM", ...).
    * @param body - If not empty, body used to define the block via joinlines.
    */
   protected void defineBlock(String blockType, String[] body)
   {
      StringBuffer sb = new StringBuffer(400);
      sb.append(blockType);
      if (body != null && body.length > 0)
      {
         // The trailing "-" continues the command onto the next line; each body line then becomes
         // one quoted JOINLINES argument, with no commas between them.
         sb.append(" JOINLINES(-\n");
         for (int i = 0; i < body.length; i++)
         {
            if (i > 0) sb.append(' ');
            appendQuotedLine(sb, body[i]);
         }
         sb.append(")");
      }

      // Unlike the other helpers, this lets exceptions from the executor reach the caller.
      spl.executeCommand(sb.toString());
   }

   /**
    * Escape quotes and single-quote the line.
    */
   protected void appendQuotedLine(StringBuffer sb, String s)
   {
      sb.append("'");
      int i = -1, j = 0;
      // Each single quote is written as backslash-quote, so "a'b" becomes 'a\'b'; a null s throws
      // a NullPointerException.
      while ((j = s.indexOf('\'', i + 1)) >= 0)
      {
         sb.append(s.substring(i + 1, j));
         sb.append("\\'");
         i = j;
      }
      sb.append(s.substring(i + 1));
      sb.append("'");
   }

}
