-- Drops a deleted account's roster from prosody's roster cache (0.12 keeps it there after the
-- account and its stored data are gone), so that an account opened again under the same name (the
-- backend replacement numbers its users afresh each time it starts) begins with an empty roster.
-- Loaded from the server's folder, where .ci/start-prosody copies it.
module:hook_global("user-deleted", function (event)
	local host = prosody.hosts[event.host];
	if host and host.roster_cache then
		host.roster_cache:set(event.username .. "@" .. event.host, nil);
	end
end, -1000);
