package app.policy

/** What the ETP policy repository (app.etp.PolicyRepository) is handed on as. */
interface EtpPolicySource
