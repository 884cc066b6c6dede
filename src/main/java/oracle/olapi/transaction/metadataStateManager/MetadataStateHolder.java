package oracle.olapi.transaction.metadataStateManager;

import java.util.ArrayList;
import java.util.Iterator;

import oracle.olapi.transaction.NotCommittableException;
import oracle.olapi.transaction.Participant;
import oracle.olapi.transaction.Transaction;

/**
 * This class is an internal helper class for the MetadataStateManager.
 * It holds one MetadataState together with the transaction it belongs to
 * and a link to the holder beneath it in the manager's chain of states.
 */
final class MetadataStateHolder implements Participant {

	private MetadataState		m_State = null;
	private MetadataStateManager	m_Manager = null;
	private Transaction		m_ActiveTransaction = null;
	private MetadataStateHolder	m_Parent = null;

	public MetadataStateHolder(MetadataState state, MetadataStateManager manager,
				   Transaction transaction, MetadataStateHolder parent) {

		// The fields are set before registering, so the holder is complete by the time the
		// transaction first sees it as a participant.
		this.setState(state);
		this.setManager(manager);
		this.setActiveTransaction(transaction);
		this.setParent(parent);

		// A null transaction means the state is visible to every transaction, so no participant is
		// registered for it.
		if (null != transaction) {
			transaction.registerParticipant(this);
		}
	}


	public MetadataState getState() {
		return m_State;
	}

	public void setState(MetadataState state) {
		m_State = state;
	}

	public Transaction getActiveTransaction() {
		return m_ActiveTransaction;
	}

	public void setActiveTransaction(Transaction activeTransaction){
		m_ActiveTransaction = activeTransaction;
	}

	public MetadataStateHolder getParent() {
		return m_Parent;
	}

	public void setParent(MetadataStateHolder parent) {
		m_Parent = parent;
	}

	private MetadataStateManager getManager() {
		return m_Manager;
	}

	private void setManager(MetadataStateManager manager) {
		m_Manager = manager;
	}

	/**
	 * Notifies every participant of the manager while holding the set's lock, so registrations
	 * made meanwhile wait until the pass ends.
	 */
	public final void prepare(Transaction transaction) throws NotCommittableException {
		synchronized (getManager().getParticipants()) {
			Iterator participants = getManager().getParticipants().iterator();
			while (participants.hasNext()) {
				Participant participant = (Participant) participants.next();
				participant.prepare(transaction);
			}
		}
	}

	public final void commit(Transaction transaction) {
		synchronized (getManager().getParticipants()) {
			Iterator participants = getManager().getParticipants().iterator();
			while (participants.hasNext()) {
				Participant participant = (Participant) participants.next();
				participant.commit(transaction);
			}
		}
		// After a commit the state belongs to the committing transaction, which is normally the
		// parent of the old owner.
		setActiveTransaction(transaction);
		// If this holder's parent belongs to the committing transaction,
		// unregister the parent as participant and splice it out of the chain
		// by setting this holder's parent to the parent's parent.
		if (null != getParent() && getParent().getActiveTransaction() == transaction && null != transaction) {
			transaction.unregisterParticipant(getParent());
			setParent(getParent().getParent());
		}
	}

	public final void rollback() {
		synchronized (getManager().getParticipants()) {
			// Iterates over a copy, so a participant that unregisters during rollback does not
			// break the iteration.
			Iterator participants = (new ArrayList(getManager().getParticipants())).iterator();
			while (participants.hasNext()) {
				Participant participant = (Participant) participants.next();
				participant.rollback();
			}
		}
		//reset the bottom holder to the bottom holder's parent
		if (null != getManager().getBottomHolder()) {
			getManager().setBottomHolder(getManager().getBottomHolder().getParent());
		}
	}
}
