package fr.seltatix.symod.engine;

import fr.seltatix.symod.generated.schema.Entities;
import fr.seltatix.symod.generated.schema.Entity;
import fr.seltatix.symod.generated.schema.FieldType;
import fr.seltatix.symod.generated.xqbe.GlobalValue;
import fr.seltatix.symod.generated.xqbe.Period;
import fr.seltatix.symod.generated.xqbe.Print;
import fr.seltatix.symod.generated.xqbe.Query;
import fr.seltatix.symod.generated.xqbe.Time;
import fr.seltatix.symod.generated.xqbe.Value;
import fr.seltatix.symod.helper.JaxbHelper;
import fr.seltatix.symod.service.resources.QbeException;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.xml.datatype.DatatypeFactory;

import org.w3c.dom.Document;

/**
 * Allow to build up a new query from an existing one
 * by adding/removing entities.
 * 
 * The class helps to handle the foreign keys between
 * new-added entities and existing ones. It must prevent
 * to lose joins when removing an entity from the query.
 * 
 */
public class EntitiesRelationship {
	
	private static final String ID = "Id";
	
	private Entities m_entities;
	
	public EntitiesRelationship(Entities entities) {
		m_entities = entities;
	}

	/**
	 * List entity types
	 * @return An array of entity types.
	 */
	public String[] listEntityTypes() {
		String[] entityTypes = new String[m_entities.getEntity().size()];
		for (int e = 0; e < entityTypes.length; e++) {
			// Keeps the configuration order.
			entityTypes[e] = m_entities.getEntity().get(e).getId();
		}
		return entityTypes;
	}
	
	/**
	 * Generate the Query-By-Example to display the list of entities of a kind.
	 * @param type The type of entity to list.
	 * 
	 * @return The QBE query.
	 * 
	 * @throws Exception
	 */
	public Query createQBE_for_listEntities(String type) throws Exception {
		Entity config = findEntity(type);
		Query query = new Query();
		query.setDescription("List of " + type + " entities recorded during last day");
		query.setTimeout(DatatypeFactory.newInstance().newDuration("PT5M"));
		// An entity with its own M or A values is queried directly. One without them is listed
		// through the other entities whose A values point at it.
		if ((config.getM() != null && ! config.getM().getValue().isEmpty() ||
			(config.getA() != null && ! config.getA().getValue().isEmpty()))) {
			query.setDistinct(Boolean.TRUE);
			fr.seltatix.symod.generated.xqbe.Entity entity = new fr.seltatix.symod.generated.xqbe.Entity();
			query.getEntity().add(entity);
			entity.setTYPE(config.getId());
			Value value = new Value();
			entity.getValue().add(value);
			value.setTYPE(ID);
			value.setName(ID);
			value.setLink(entity.getTYPE());
			value.setPrint(new Print());
			// Add a condition on a value to ensure that it will be printed
			// as it is possible to have no attribute at all
			// (For instance only foreign key attributes)
			if (config.getM() != null && ! config.getM().getValue().isEmpty()) {
				value = new Value();
				entity.getValue().add(value);
				value.setTYPE(config.getM().getValue().get(0).getId());
				// The first M value is used because of the comment above. Without it, a query
				// holding only Id might print nothing.
				value.setNull("allowed");
				Time time = new Time();
				query.setTime(time);
				Period period = new Period();
				time.setPeriod(period);
				// Positive duration of 0 years, 0 months, 1 day, so the list covers the last day.
				// Only set when M values exist.
				period.setDuration(
						DatatypeFactory.newInstance().newDuration(true, 0, 0, 1, 0, 0, 0));
			}
		} else {
			// All the foreign keys are linked to our type of entity
			// Let us retrieve them to display something!
			List<EntityValuePair> linkeds = new ArrayList<EntityValuePair>();
			for (Entity e : m_entities.getEntity()) {
				if (e.getA() != null) {
					for (fr.seltatix.symod.generated.schema.Value v : e.getA().getValue()) {
						if (config.getId().equals(v.getForeignEntity())) {
							linkeds.add(new EntityValuePair(e, v));
						}
					}
				}
			}
			query.setDistinct(Boolean.TRUE);
			// Each linking entity becomes its own branch of a union. Distinct removes Ids reached
			// through several links.
			query.setUnion(Boolean.TRUE);
			Time time = new Time();
			query.setTime(time);
			Period period = new Period();
			time.setPeriod(period);
			period.setDuration(
					DatatypeFactory.newInstance().newDuration(true, 0, 0, 1, 0, 0, 0));
			for (EntityValuePair linked : linkeds) {
				fr.seltatix.symod.generated.xqbe.Entity entity = new fr.seltatix.symod.generated.xqbe.Entity();
				query.getEntity().add(entity);
				entity.setTYPE(linked.entity.getId());
				Value value = new Value();
				entity.getValue().add(value);
				value.setTYPE(linked.value.getId());
				// Each branch prints the foreign key under the name Id, so the union branches
				// share one column.
				value.setName(ID);
				value.setLink(config.getId());
				value.setOrder(BigInteger.ONE);
				value.setPrint(new Print());
				// Add a condition on a value to ensure that it will be printed
				// as it is possible to have no attribute at all
				if (linked.entity.getM() != null && ! linked.entity.getM().getValue().isEmpty()) {
					value = new Value();
					entity.getValue().add(value);
					value.setTYPE(linked.entity.getM().getValue().get(0).getId());
					value.setNull("forbidden");
				}
			}
		}
		return query;
	}

	/**
	 * Generate the Query-By-Example to display the details of an entity.
	 * @param type The type of the entity to get.
	 * @param id The ID of the entity to get.
	 * 
	 * @return The QBE query.
	 * 
	 * @throws Exception
	 */
	public Query createQBE_for_getEntity(String type, String id) throws Exception {
		Entity config = findEntity(type);
		Query query = new Query();
		query.setDescription("Details of " + type + " entity: " + id);
		if ((config.getM() != null && ! config.getM().getValue().isEmpty() ||
			(config.getA() != null && ! config.getA().getValue().isEmpty()))) {
			fr.seltatix.symod.generated.xqbe.Entity entity = new fr.seltatix.symod.generated.xqbe.Entity();
			query.getEntity().add(entity);
			entity.setTYPE(config.getId());
			Value value = new Value();
			entity.getValue().add(value);
			value.setTYPE(ID);
			value.setName(ID);
			value.setLink(entity.getTYPE());
			// The id is quoted, so a value containing a quote stays a single literal.
			value.setConstraint(quote(id));
			value.setPrint(new Print());
			if (config.getA() != null) {
				for (fr.seltatix.symod.generated.schema.Value v : config.getA().getValue()) {
					value = new Value();
					entity.getValue().add(value);
					value.setTYPE(v.getId());
					value.setName(v.getId());
					if (v.getForeignEntity() != null) {
						value.setLink(v.getForeignEntity());
					}
					// Only A values of date type get this setting. M values are left as they are.
					if (FieldType.VALUE_DATE.equals(v.getField())) {
						value.setJoinTime(Boolean.FALSE);
					}
					value.setPrint(new Print());
				}
			}
			if (config.getM() != null) {
				for (fr.seltatix.symod.generated.schema.Value v : config.getM().getValue()) {
					value = new Value();
					entity.getValue().add(value);
					value.setTYPE(v.getId());
					value.setName(v.getId());
					if (v.getForeignEntity() != null) {
						value.setLink(v.getForeignEntity());
					}
					value.setPrint(new Print());
				}
			}
			if (config.getM() != null && ! config.getM().getValue().isEmpty()) {
				Time time = new Time();
				query.setTime(time);
				// Rows are ordered by time, newest first, over the last month (duration of 0
				// years, 1 month). Only set when M values exist.
				time.setOrder(BigInteger.ONE);
				time.setDescending(Boolean.TRUE);
				time.setPrint(new Print());
				Period period = new Period();
				time.setPeriod(period);
				period.setDuration(
						DatatypeFactory.newInstance().newDuration(true, 0, 1, 0, 0, 0, 0));
			}
			GlobalValue gv = new GlobalValue();
			query.getGlobalValue().add(gv);
			gv.setFormula(ID);
			// Drops rows without an Id.
			gv.setConstraint("IS NOT NULL");
		} else {
			// All the foreign keys are linked to our type of entity
			// Let us retrieve them to display something!
			List<EntityValuePair> linkeds = new ArrayList<EntityValuePair>();
			for (Entity e : m_entities.getEntity()) {
				if (e.getA() != null) {
					for (fr.seltatix.symod.generated.schema.Value v : e.getA().getValue()) {
						if (config.getId().equals(v.getForeignEntity())) {
							linkeds.add(new EntityValuePair(e, v));
						}
					}
				}
			}
			query.setDistinct(Boolean.TRUE);
			query.setUnion(Boolean.TRUE);
			for (EntityValuePair linked : linkeds) {
				fr.seltatix.symod.generated.xqbe.Entity entity = new fr.seltatix.symod.generated.xqbe.Entity();
				query.getEntity().add(entity);
				entity.setTYPE(linked.entity.getId());
				Value value = new Value();
				entity.getValue().add(value);
				value.setTYPE(linked.value.getId());
				value.setName(ID);
				value.setLink(config.getId());
				// Matches rows whose foreign key equals the requested id, in every entity that
				// links to this type.
				value.setConstraint(quote(id));
				value.setPrint(new Print());
			}
		}
		return query;
	}

	
	/** 
	 * Add an entity on the basis of a template query.
	 * The added entity is automatically linked to the existing ones.
	 * <code>null</code> can be supplied to just build up links between entities of the template query.
	 * 
	 * @param template The template query.
	 * @param eType The type of the entity to add.
	 * 
	 * @throws Exception
	 */
	public void addEntity(Query template, String eType) throws Exception {
		// Types already in the template. A new attribute pointing at one of these is joined on it,
		// and that entity's Id gets the same join.
		List<String> idJoinCandidates = new ArrayList<String>(template.getEntity().size());
		List<String> foreignJoinCandidates = new ArrayList<String>();
		for (fr.seltatix.symod.generated.xqbe.Entity e : template.getEntity()) {
			idJoinCandidates.add(e.getTYPE());
			for (Value v : e.getValue()) {
				// Links from non-Id values are foreign keys. If the added type is among them, the
				// added entity's Id joins them.
				if (v.getLink() != null && ! ID.equals(v.getTYPE())) {
					foreignJoinCandidates.add(v.getLink());
				}
			}
		}
		Set<String> idJoins = new HashSet<String>();
		Set<String> foreignJoins = new HashSet<String>();

		if (eType != null) {
			Entity config = findEntity(eType);
			fr.seltatix.symod.generated.xqbe.Entity entity = new fr.seltatix.symod.generated.xqbe.Entity();
			entity.setTYPE(eType);
			Value id = new Value();
			id.setTYPE(ID);
			id.setLink(entity.getTYPE());
			if (foreignJoinCandidates.contains(entity.getTYPE())) {
				// Join names are "join_" plus the target type, so every value joining the same
				// type shares one name, such as "join_Host".
				id.setJoin("join_" + entity.getTYPE());
				foreignJoins.add(entity.getTYPE());
			}
			entity.getValue().add(id);
			if (config.getA() != null) {
				for (fr.seltatix.symod.generated.schema.Value schemaValue : config.getA().getValue()) {
					Value value = new Value();
					value.setTYPE(schemaValue.getId());
					String foreign = schemaValue.getForeignEntity();
					if (foreign != null) {
						value.setLink(foreign);
					}
					if (foreign != null && idJoinCandidates.contains(foreign)) {
						value.setJoin("join_" + foreign);
						idJoins.add(foreign);
					}
					entity.getValue().add(value);
				}
			}
			if (config.getM() != null) {
				for (fr.seltatix.symod.generated.schema.Value schemaValue : config.getM().getValue()) {
					Value value = new Value();
					value.setTYPE(schemaValue.getId());
					String foreign = schemaValue.getForeignEntity();
					if (foreign != null) {
						value.setLink(foreign);
					}
					if (foreign != null && idJoinCandidates.contains(foreign)) {
						value.setJoin("join_" + foreign);
						idJoins.add(foreign);
					}
					entity.getValue().add(value);
				}
			}
			template.getEntity().add(entity);
		}
		
		// Concert the foreign keys
		for (fr.seltatix.symod.generated.xqbe.Entity entity : template.getEntity()) {
			String entityType = entity.getTYPE();
			if (idJoins.contains(entityType)) {
				Value id = null;
				for (Value value : entity.getValue()) {
					// If several Id values exist, the last one gets the join.
					if (ID.equals(value.getTYPE())) {
						id = value;
					}
				}
				// An entity may hold no Id value. One is created so that the join has both ends.
				if (id == null) {
					id = new Value();
					id.setTYPE(ID);
					id.setLink(entityType);
					entity.getValue().add(id);
				}
				id.setJoin("join_" + entityType);
			} 
			for (Value value : entity.getValue()) {
				if (value.getLink() != null && foreignJoins.contains(value.getLink())) {
					value.setJoin("join_" + value.getLink());
				}
			}
		}
		
	}
	
	/**
	 * Remove an entity on the basis of a template query.
	 * The joins which are no longer required are automatically removed.
	 * 
	 * @param template The template query.
	 * @param ePosition The position of the entity in the query. 
	 * 
	 * @throws Exception
	 */
	public void removeEntity(Query template, int ePosition) throws Exception {
		fr.seltatix.symod.generated.xqbe.Entity removed = template.getEntity().remove(ePosition);
		if (removed == null) {
			throw new QbeException("No entity found at position: " + ePosition);
		}

		// Is there a join among the attributes of the removed entity?
		Set<String> removedJoins = new HashSet<String>();
		for (Value value : removed.getValue()) {
			if (value.getJoin() != null) {
				removedJoins.add(value.getJoin());
			}
		}
		
		// Are the joins still required?
		CounterMap keptJoins = new CounterMap();
		for (fr.seltatix.symod.generated.xqbe.Entity entity : template.getEntity()) {
			for (Value value : entity.getValue()) {
				if (value.getJoin() != null) {
					keptJoins.add(value.getJoin());
				}
			}
		}
		
		// Remove joins which are no longer required
		for (fr.seltatix.symod.generated.xqbe.Entity entity : template.getEntity()) {
			for (Value v : entity.getValue()) {
				String join = v.getJoin();
				// A join is kept only if at least two remaining values still carry it, since a
				// single occurrence links nothing. For example, if "join_Host" is left on one
				// value it is cleared, and if it is left on two it stays.
				if (removedJoins.contains(join) && keptJoins.get(join) < 2) {
					v.setJoin(null);
				}
			}
		}
		
	}

	/**
	 * Transform the instance into an XML document.
	 * @return The document.
	 * @throws Exception
	 */
	public Document toDocument() throws Exception {
		return new JaxbHelper<Entities>(Entities.class).toDocument(m_entities);
	}

	
	//============================================
	// Private methods and classes
	//============================================
	
	/**
	 * Build a quoted string literal for a constraint.
	 * @param text The text to quote.
	 * 
	 * @return The quoted literal, with embedded quotes doubled.
	 */
	private static String quote(String text) {
		// Embedded quotes are doubled, so O'Neil becomes 'O''Neil'. A null text becomes the
		// literal 'null'.
		return "'" + String.valueOf(text).replace("'", "''") + "'";
	}
	
	/**
	 * Return the entity configuration.
	 * @param type The type of entity to retrieve the configuration.
	 * 
	 * @return The XML configuration corresponding to the entity.
	 * 
	 * @throws Exception
	 */
	Entity findEntity(String type) throws Exception {
		for (Entity entity : m_entities.getEntity()) {
			// A null type throws NullPointerException. An unknown type throws a plain Exception,
			// not a QbeException.
			if (type.equals(entity.getId())) {
				return entity;
			}
		}
		throw new Exception("Entity type not found: " + type);
	}
	
	/** A simple class to store the associated [Entity, Value] found in the schema. */
	private class EntityValuePair {
		private Entity entity;
		private fr.seltatix.symod.generated.schema.Value value;
		
		public EntityValuePair(Entity e, fr.seltatix.symod.generated.schema.Value v) {
			entity = e;
			value = v;
		}
	}
	
	/** Allow to keep track of the join occurrences. */
	private class CounterMap extends HashMap<String, Counter> {
		
		/** Add or increment a key value. */
		public void add(String key) {
			Counter counter = super.get(key);
			if (counter != null) {
				counter.value++;
			} else {
				super.put(key, new Counter());
			}
		}
		
		/** Get the occurrence of a given key. */
		public int get(String key) {
			Counter counter = super.get(key);
			if (counter != null) {
				return counter.value;
			} else {
				return 0;
			}
		}
	}
	
	private class Counter {
		/**
		 * Starts at 1 because a counter is only created on the first occurrence of its key.
		 */
		private int value = 1;
	}

}
