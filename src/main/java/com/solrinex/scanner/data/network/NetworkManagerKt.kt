package com.solrinex.scanner.data.network
