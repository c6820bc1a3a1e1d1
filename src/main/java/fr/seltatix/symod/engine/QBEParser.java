package fr.seltatix.symod.engine;

import fr.seltatix.symod.generated.parser.ConstraintParser;
import fr.seltatix.symod.generated.parser.FormatParser;
import fr.seltatix.symod.generated.parser.ParseException;
import fr.seltatix.symod.generated.xqbe.Comparison;
import fr.seltatix.symod.generated.xqbe.Entity;
import fr.seltatix.symod.generated.xqbe.EntityValue;
import fr.seltatix.symod.generated.xqbe.GlobalValue;
import fr.seltatix.symod.generated.xqbe.ParsedConstraint;
import fr.seltatix.symod.generated.xqbe.ParsedFormat;
import fr.seltatix.symod.generated.xqbe.ParsedFormula;
import fr.seltatix.symod.generated.xqbe.ParsedTime;
import fr.seltatix.symod.generated.xqbe.Print;
import fr.seltatix.symod.generated.xqbe.Query;
import fr.seltatix.symod.generated.xqbe.Time;
import fr.seltatix.symod.generated.xqbe.Value;

import java.math.BigInteger;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * QBE parser.
 */
public class QBEParser
{
   /**
    * Parse expressions within the QBE.
    * Needed information to parse might be found in the {@link EntitiesRelationship system model}.
    * Parsing is required for any expression that has to be quoted.
    * @param query        not parsed QBE ;
    * @param entities     all the system model.
    * @throws Exception
    */
   public static void parseQBEExpressions(Query query, EntitiesRelationship entities) throws Exception
   {
      if (query==null)
      {
         return;
      }

      // Time
      if (query.getTime() != null)
      {
        Time time = query.getTime();
        ParsedTime parsed = new ParsedTime();
        parsed.setName(time.getName());
        if (time.getPrint() != null)
        {
          Print unparsed = time.getPrint();
          String dateFormat = "TO_CHAR(self,'" + unparsed.getFormat() + "')";
          ParsedFormat format = FormatParser.parse(dateFormat);
          unparsed.setParsedFormat(format);
          parsed.setPrint(time.getPrint());
        }
        TimeParser p = new TimeParser(time);
        if (p.getResolutionMinutes()>0)
        {
          parsed.setResolution(BigInteger.valueOf(p.getResolutionMinutes()));
          parsed.setPlot(p.getPlot());
        }
        parsed.setSinglePlot(p.isSinglePlot());
        parsed.setSince(p.getSince());
        parsed.setUntil(p.getUntil());
        parsed.setOrder(time.getOrder());
        parsed.setDescending(time.isDescending());
        query.setTime(null);
        query.setParsedTime(parsed);
      }

      // cached
      if (query.getCached() != null)
      {
        query.setParsedCached(BigInteger.valueOf(TimeParser.toMinutes(query.getCached(), new Date())));
        query.setCached(null);
        if (query.getParsedCached().longValue()<0)
        {
          query.setParsedCached(null);
          
        } else if (query.getParsedCached().longValue()==0)
        {
          if (query.getParsedTime()!=null && query.getParsedTime().getResolution()!=null)
          {
            query.setParsedCached(query.getParsedTime().getResolution());
          } else
          {
            throw new Exception("Neither cache period nor resolution is defined");
          }
        }
      }

      // Constraints, formulas, formats and time ranges of the values are parsed
      for (Entity entity: query.getEntity())
      {
         for (Value value: entity.getValue())
         {
            if (value!=null && value.getConstraint()!=null)
            {
               ParsedConstraint parsed = parseConstraint(value.getConstraint());
               value.setParsedConstraint(parsed);
               value.setConstraint(null);
            }
            if (value!=null && (value.getFormula()!=null || value.getPrint()!=null))
            {
               String f = (value.getFormula()!=null) ? value.getFormula() : "self";
               ParsedFormula formula = new ParsedFormula();
               formula.setFormula(f);
               if ( f.contains("AVG(")  
                       || f.contains("COUNT(") 
                       || f.contains("MAX(")  
                       || f.contains("MIN(")  
                       || f.contains("SUM(") )
               {
                  formula.setAggregate(true);
               }
               value.setParsedFormula(formula);
               value.setFormula(null);
            }
            if (value!=null && value.getPrint()!=null)
            {
              Print unparsed = value.getPrint();
              ParsedFormat format = FormatParser.parse(unparsed.getFormat());
              unparsed.setParsedFormat(format);
              unparsed.setFormat(null);
            }
            if (value!=null && (value.getSince()!=null || value.getUntil()!=null || value.getPeriod()!=null))
            {
              Time time = new Time();
              time.setSince(value.getSince());
              time.setUntil(value.getUntil());
              time.setPeriod(value.getPeriod());
              TimeParser p = new TimeParser(time);
              value.setParsedSince(p.getSince());
              value.setParsedUntil(p.getUntil());
            }
         }

         for (EntityValue value: entity.getEntityValue())
         {
            if (value!=null && (value.getFormula()!=null || value.getPrint()!=null))
            {
               String f = (value.getFormula()!=null) ? value.getFormula() : "self";
               ParsedFormula formula = new ParsedFormula();
               formula.setFormula(f);
               if ( f.contains("AVG(")  
                       || f.contains("COUNT(") 
                       || f.contains("MAX(")  
                       || f.contains("MIN(")  
                       || f.contains("SUM(") )
               {
                  formula.setAggregate(true);
               }
               value.setParsedFormula(formula);
               value.setFormula(null);
            }            
         }

         if (entity.getConstraint() != null)
         {
            // Quote is put into entity constraints.
            fr.seltatix.symod.generated.schema.Entity e = entities.findEntity(entity.getTYPE());
            if (e.getA() != null)
            for (fr.seltatix.symod.generated.schema.Value v: e.getA().getValue())
            {
               addQuotesInEntityConstraint(v.getId(), entity, "A_###");
            }
            if (e.getM() != null)
            for (fr.seltatix.symod.generated.schema.Value v: e.getM().getValue())
            {
               addQuotesInEntityConstraint(v.getId(), entity, "M_###");
            }
         }
      }

      // Global values must be substitute by their formula
      Map<String,String> globalValuesMap = new HashMap<String,String>();
      for (GlobalValue globalValue: query.getGlobalValue())
      {
         if (globalValue.getName() != null)
         {
           globalValuesMap.put(globalValue.getName(), globalValue.getFormula());
         }
      }

      // Each global value is substitute by its formula
      for (String globalValueName : globalValuesMap.keySet())
      {
         // Put quotes into values
         addQuotesInGlobalValues(globalValueName, query);

         // Global value is substitute by its formula
         for (GlobalValue globalValue: query.getGlobalValue())
         {
            String pattern= "\"" + globalValueName + "\"";
            if (globalValue.getFormula().contains(pattern))
            {
               String oldFormula = globalValue.getFormula().trim();
               String newFormula = oldFormula.replace(pattern, "(" + globalValuesMap.get(globalValueName) + ")");
               globalValue.setFormula(newFormula);
            }
         }
      }

      // Quotes must be put into value names that had been tagged in the plot or in the selection
      // A name is quoted once: the branches of a union share their names.
      Set<String> quotedNames = new HashSet<String>();
      for (Entity entity: query.getEntity())
      {
         for (Value value: entity.getValue())
         {
            if (value.getName() != null && quotedNames.add(value.getName()))
            {
               addQuotesInGlobalValues(value.getName(), query);
            }
         }
      }

      // Quotes must be put into time names that had been tagged in its formula
      if ((query.getParsedTime() != null)
       && (query.getParsedTime().getName() != null))
      {
         addQuotesInGlobalValues(query.getParsedTime().getName(), query);
      }
   }

   private static ParsedConstraint parseConstraint(String unparsed) throws ParseException
   {
      ParsedConstraint parsed = new ParsedConstraint();
      if (unparsed != null)
      {
         if (unparsed.trim().length()>0)
         {
            List list = ConstraintParser.parse(unparsed);
            for (int i=0; list!=null && i<list.size(); i++)
            {
               Comparison comparison = (Comparison)list.get(i);
               addComparison(parsed, comparison);
            }
         }
      }
      return parsed;
   }

   private static void addComparison(ParsedConstraint parsed, Comparison comparison)
   {
      switch (comparison.getOperator())
      {
         case LIKE:
            String constant = comparison.getConstant().replaceAll("\\*", "%");
            comparison.setConstant(constant);
            break;
         default:
            break;
      }

      parsed.getComparison().add(comparison);
   }

   /**
    * Put consistently quotes into entity constraint, such as the given value is replace by a quoted one into the constraint of the entity.
    * @param valueName    name of the value to be quoted ;
    * @param entity       entity object bearing the constraint ;
    * @param prefix       used only for real-time constraint in order to specify the prefix of the table alias ;
    *                     null otherwise.
    */
   private static void addQuotesInEntityConstraint(String valueName, Entity entity, String prefix)
   {
      // New constraint is generated
      String oldConstraint = entity.getConstraint().trim();
      String newConstraint = addQuotes(oldConstraint, valueName, prefix);

      // New constraint is set
      entity.setConstraint(newConstraint);
   }

   /**
    * Put consistently quotes into global value, such as the given value is replace by a quoted one into the entire query.
    * @param valueName    name of the value to be quoted ;
    * @param query        QBE object bearing the constraint.
    */
   private static void addQuotesInGlobalValues(String valueName, Query query)
   {
      for (GlobalValue globalValue: query.getGlobalValue())
      {
         // Formula
         String oldFormula = globalValue.getFormula().trim();
         String newFormula = addQuotes(oldFormula, valueName, null);
         globalValue.setFormula(newFormula);

         // Constraint
         if (globalValue.getConstraint() != null)
         {
            String oldConstraint = globalValue.getConstraint().trim();
            String newConstraint = addQuotes(oldConstraint, valueName, null);
            globalValue.setConstraint(newConstraint);
         }
      }
   }

   /**
    * Quotes the value name in double-quote after verifying that it is a standalone and not a part of an other name or SQL instruction.
    * @param oldExpr      expression where the quote need to be added ;
    * @param valueName    name of the value to quote ;
    * @param prefix       used only for real-time expression in order to specify the prefix of the table alias ;
    *                     null otherwise.
    * @return expreses with correctly quoted value name.
    */
   private static String addQuotes(String oldExpr, String valueName, String prefix)
   {
      // Quote in value name
      String[] array = oldExpr.split(valueName);

      if ((array.length==0) && (oldExpr.equals(valueName)))
      {
        // Case of expression only defined by a unique value
        return "\"" + oldExpr + "\"";
      }

      if ((array.length<=1) && !oldExpr.endsWith(valueName))
      {
        // Not quoted somewhere
        return oldExpr;
      }

      // New expression is generated
      StringBuffer newExpr = new StringBuffer(array[0]);
      for (int i=1; i<array.length; i++)
      {
         String previous = array[i-1];
         String current = array[i];
         if ( (previous.length()>0 && Character.isJavaIdentifierPart(previous.charAt(previous.length()-1)))
             || Character.isJavaIdentifierStart(current.charAt(0)) )
         {
            // previous or current value name are not fully standalone, therefore they must not be quoted since it will engender syntax error
            newExpr.append(valueName);

         } else
         {
            // previous and current value name are valid and candidate to be quoted
            newExpr.append(toQuotedValueName(valueName, prefix));
         }
         newExpr.append(current);
      }

      // Profit the same check made in the char array to check the last element of expression
      String last = array[array.length-1];
      if (oldExpr.endsWith(valueName))
      {
         if (last.length()>0 && Character.isJavaIdentifierPart(last.charAt(last.length()-1)))
         {
            newExpr.append(valueName);
         } else
         {
            newExpr.append(toQuotedValueName(valueName, prefix));
         }
      }

      return newExpr.toString();
   }

   /**
    * Assure to put a value name into double-quotes.
    * @param valueName    value name without quote ;
    * @param prefix       prefix of the table from which the column derives ;
    *                     null if the column is not to be preceded by a prefix.
    * @return quoted value name or name preceded by table quoted prefix. 
    */
   private static String toQuotedValueName(String valueName, String prefix)
   {
      // Return value name enveloped in double-quote with intermediate symbol if prefix is defined
      if (prefix != null)
      {
         return "\"" + prefix + "\".\"" + valueName + "\"";
         
      } else
      {
         return "\"" + valueName + "\"";       
      }
   }
}
